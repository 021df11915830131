package com.calverex.smart.camera.panelimpl.mvvm

/**
 * Base of the panel's repositories: each one wraps one data source (the camera's P2P link, its
 * MQTT points, the local settings) for the view models.
 */
abstract class BaseRepository
