package ellanix;

import android.app.Activity;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FilePathResolver {
    public static String getFilePath(
            Activity         activity,
            Uri              contentUri
    ) {
        if (contentUri.toString().startsWith("file:///")) {
            return contentUri.toString().replace("file://", "");
        }

        String[] projection = { MediaStore.Images.Media.DATA };

        CursorLoader loader = new CursorLoader(activity, contentUri, projection, null, null, null);
        // loadInBackground runs the query synchronously on the calling thread.
        Cursor cursor = loader.loadInBackground();
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        cursor.moveToFirst();

        String path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }
}
