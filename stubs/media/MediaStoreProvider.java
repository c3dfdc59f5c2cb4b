// A stand-in for the host's media provider (authority "media"), which Robolectric lacks.
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/** insert makes the file under external storage per RELATIVE_PATH and DISPLAY_NAME; openFile opens it; query reads it. */
public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, File> files = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String relativePath = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // Without RELATIVE_PATH the file always goes under Pictures, whereas the platform picks
        // the default folder from the collection and MIME type.
        File dir = new File(Environment.getExternalStorageDirectory(),
                relativePath != null ? relativePath : Environment.DIRECTORY_PICTURES);
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        dir.mkdirs();
        long id = nextId++;
        files.put(id, file);
        return ContentUris.withAppendedId(uri, id);
    }

    private synchronized File fileOf(Uri uri) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return file;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, arguments and sort order are ignored, and a collection Uri gives no rows,
        // unlike the platform, which filters and lists the collection.
        String[] columns = projection != null ? projection
                : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        File file;
        try {
            file = fileOf(uri);
        } catch (FileNotFoundException | NumberFormatException e) {
            return cursor;
        }
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            switch (columns[i]) {
                case MediaStore.MediaColumns._ID: row[i] = ContentUris.parseId(uri); break;
                case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = file.getName(); break;
                case MediaStore.MediaColumns.DATA: row[i] = file.getAbsolutePath(); break;
                default: row[i] = null;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update and delete change nothing and report 0, unlike the platform, which applies them
        // to the row.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
