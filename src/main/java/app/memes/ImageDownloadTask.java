package app.memes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import app.lornenor.SavedImageAdapter;
import app.saved.SavedImages;
import memes.afrisoftventures.kenyamemeslatest.MainActivity;
import memes.afrisoftventures.kenyamemeslatest.R;

public class ImageDownloadTask extends AsyncTask<String, Integer, String> {
    public Context context;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public int notificationId = 123;
    public OutputStream output;

    public ImageDownloadTask(Context context) {
        this.context = context;
    }

    @Override
    public String doInBackground(String... strings) {
        InputStream input = null;
        File outputFile = null;
        try {
            URL url = new URL(strings[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            // Get the file size
            int fileLength = connection.getContentLength();

            // Open input stream
            input = new BufferedInputStream(url.openStream(), 8192);

            // Download the file
            byte[] data = new byte[1024];
            int count;
            long total = 0;
            int progress = 0;


            // File name is the last path segment of the URL
            String file_name = url.getPath();
            if (file_name != null) {
                for (int i = 0; i < file_name.length(); i++) {
                    if (file_name.charAt(i) == '\u0000') {
                        throw new IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
                    }
                }
                int index = Math.max(file_name.lastIndexOf('/'), file_name.lastIndexOf('\\'));
                file_name = file_name.substring(index + 1);
            }

            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/254memes/");
            if (!f.exists()) {
                f.mkdirs();
            }
            output = new FileOutputStream(
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/254memes/"
                    + file_name);
            Log.d("sds", file_name);
            outputFile = new File(
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/254memes/"
                    + file_name);


            while ((count = input.read(data)) != -1) {
                total += count;
                progress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;

                // Pass the current progress to the UI thread
                publishProgress(Math.min(progress, 100));

                if(Math.min(progress, 100)>98){
                    try {
                        Thread.sleep(500);
                    }catch (InterruptedException e){
                        Log.d("Failure","sleeping failure");
                    }
                }

                Log.i("currentProgress", "currentProgress: " + Math.min(progress, 100)+"\n " +progress );
                // Write the data to the file
                output.write(data, 0, count);
            }

            // Flush and close descriptor
            output.flush();
            output.close();
            input.close();

            return null;
        } catch (Exception e) {
            String error = String.valueOf(e);
            Log.e("Error: ", error);
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (Exception ignored) {
            }
            if (outputFile != null) outputFile.delete();
            return error;
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();


        //Intent to open when click on notification
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(context, (String) null);
        notificationBuilder.setContentTitle("Download");
        notificationBuilder.setContentText("Download in progress");
        notificationBuilder.setChannelId("" + notificationId);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setDefaults(0); // Set defaults to 0 to disable sound, vibration, etc.
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        NotificationChannel notificationChannel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("" + notificationId, "Downloader",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Download in progress");
            notificationChannel.setSound(null, null); // Disable sound
            notificationChannel.enableLights(false); // Disable lights
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false); // Disable vibration
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationBuilder.setProgress(100, 0, false);


        notificationManager.notify(notificationId, notificationBuilder.build());
        Toast.makeText(context, "Download started", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        notificationBuilder.setProgress(100, progress[0], false);

        notificationManager.notify(notificationId, notificationBuilder.build());
        super.onProgressUpdate(progress);
    }

    @Override
    public void onPostExecute(String error) {
        // Update the notification; error is set when the download failed
        String message = error == null ? "Download complete" : "Download failed";
        notificationBuilder.setContentText(message);
        notificationBuilder.setProgress(0, 0, false);

        notificationManager.notify(notificationId, notificationBuilder.build());
        FilesKt.showToast(context, message);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/254memes/";
        ArrayList<File> list = FilesKt.listImageFiles(new File(path));
        SavedImageAdapter adapter = SavedImages.getAdapter();
        adapter.files = list;
        adapter.notifyDataSetChanged();

    }
}
