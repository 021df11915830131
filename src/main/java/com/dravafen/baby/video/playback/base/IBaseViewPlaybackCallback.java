/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.dravafen.baby.video.playback.base;

public interface IBaseViewPlaybackCallback  {
}
