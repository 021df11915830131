/*
 * One permission row: its label, its explanation and whether it is granted.
 */
package com.dravafen.baby.setting.appsetting.permission

data class PermissionBean(val name: String, val des: String, val status: Boolean)
