package com.dalremex.kleosandroid.kleos.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalremex.kleosandroid.kleos.Const;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.fragment.EmailPreviewFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Files of the documents: names and extensions, the folder they are kept in, and handing a file
 * to another app through the app's FileProvider.
 */
public class FileUtils {

    private static final String AUTHORITY = "com.kleos.mobile.fileprovider";

    /**
     * The folder that downloaded documents and the parts of a previewed e-mail are kept in:
     * Kleos Data in the public documents folder. It is made if missing.
     */
    public static String getDocumentsDirectory(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                Const.ARG_KLEOS_DATA_DIRECTORY);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes the page as UTF-8; a failure is only printed, and the page then shows what it can.
     */
    public static void saveHtmlFile(File file, String html) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(html);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The extension of a file name with its dot (".pdf"), lower-cased if asked; "" if it has none.
     */
    public static String getExtensionByFileName(String fileName, boolean lowerCase) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot);
        return lowerCase ? extension.toLowerCase() : extension;
    }

    /**
     * The extension of a path without its dot ("pdf"), as it is; "" if it has none.
     */
    public static String getFileExtension(String path) {
        String extension = getExtensionByFileName(new File(path).getName(), false);
        return extension.isEmpty() ? "" : extension.substring(1);
    }

    /**
     * The file name without its extension.
     */
    public static String getBaseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * A file-system path for a picked or captured file: a file URI's own path, the media store's
     * path of a content URI, or else a copy of its content in the app's cache; null if it can't be
     * read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = "picked";
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && cursor.getString(data) != null) {
                    return cursor.getString(data);
                }
                int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (displayName >= 0 && cursor.getString(displayName) != null) {
                    name = new File(cursor.getString(displayName)).getName();
                }
            }
        }
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows a downloaded e-mail (.eml, .msg) in the app's e-mail preview, added over the screen
     * with back stack; hands any other document to an app that views its type.
     */
    public static void openFile(File file, Fragment fragment, String docTitle, String docCase) {
        String extension = getExtensionByFileName(file.getName(), true);
        if (!".eml".equals(extension) && !".msg".equals(extension)) {
            openAttachment(file, fragment);
            return;
        }
        Bundle b = new Bundle();
        b.putString("email_path", file.getAbsolutePath());
        b.putString("doc_title", docTitle);
        b.putString("doc_case", docCase);
        fragment.requireActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .add(R.id.container, EmailPreviewFragment.newInstance(b), "fragment_email_preview")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * Hands a file to an app that views its type.
     */
    public static void openAttachment(File file, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(file, fragment), mimeTypeOf(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(intent);
    }

    /**
     * Offers a file to a mail app as an attachment.
     */
    public static void sendFileAsEmail(File file, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeTypeOf(file));
        intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(file, fragment));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(Intent.createChooser(intent, file.getName()));
    }

    private static Uri uriOf(File file, Fragment fragment) {
        return FileProvider.getUriForFile(fragment.requireContext(), AUTHORITY, file);
    }

    private static String mimeTypeOf(File file) {
        String extension = getFileExtension(file.getName()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }
}
