/*
 * Holds the AlbumActivity that ActionClickListener uses as context to open photos.
 */
package app.montage;

import com.ixritro.babyphotomontage.AlbumActivity;

public final class AlbumContextHolder {
    public final AlbumActivity activity;

    public AlbumContextHolder(AlbumActivity activity) {
        this.activity = activity;
    }
}
