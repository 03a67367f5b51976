/*
 * An Album fixed to VideoModel items, adding nothing.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.Model;

import com.lanteria.datarecovery.media.recovery.model.Album;

public class AlbumVideo extends Album<VideoModel> {
}
