/*
 * An Album fixed to PhotoModel items, adding nothing.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto.Model;

import com.lanteria.datarecovery.media.recovery.model.Album;

public class AlbumPhoto extends Album<PhotoModel> {
}
