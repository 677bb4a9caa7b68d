/*
 * Collects the image files directly inside a folder, newest first where the sort is available, and
 * shows long toast messages.
 */
package app.memes;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public final class FilesKt {
    public static final ArrayList<File> listImageFiles(final File folder) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = folder.listFiles();

        // Comparator.comparingLong needs API 24 (N); below that level the order is whatever
        // listFiles returned. If listFiles gave null, the sort throws and the catch swallows it,
        // leaving an empty result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Arrays.sort(files, Comparator
                        .comparingLong(File::lastModified)
                        .reversed());
            }catch (Exception e){
            }
        }
        if(files != null) {
            for (File file : files) {
                // The suffix match is case-sensitive, so a name like photo.PNG is left out.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".gif") ||
                        file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                    if (!inFiles.contains(file))
                        inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

    public static final void showToast(final Context context, final String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
    }
}
