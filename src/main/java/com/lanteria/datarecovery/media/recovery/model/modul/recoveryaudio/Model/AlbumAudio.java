/*
 * An Album fixed to AudioModel items, adding nothing.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio.Model;

import com.lanteria.datarecovery.media.recovery.model.Album;

public class AlbumAudio extends Album<AudioModel> {
}
