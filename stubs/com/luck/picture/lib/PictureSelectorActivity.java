/* Stand-in for PictureSelector's picker screens (library not served by any registry). One plain Activity, views built in
   code, with three modes:
   - pick: lists the files handed in EXTRA_FILES (e.g. by a test) plus the device's DCIM/Pictures (images) or DCIM/Movies
     (videos) files; "确定" returns the checked ones as LocalMedia in PictureConfig.EXTRA_RESULT_SELECTION, with a scaled
     JPEG copy as compressPath when compress was asked for images;
   - preview: shows the images of EXTRA_FILES from EXTRA_POSITION, a tap moves on, past the last it closes;
   - video: plays the single path or URL of EXTRA_FILES. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class PictureSelectorActivity extends Activity {
    public static final String EXTRA_MODE = "picture_mode";
    public static final String EXTRA_FILES = "picture_files";
    public static final String EXTRA_POSITION = "picture_position";
    public static final String EXTRA_THEME = "picture_theme";
    public static final String EXTRA_MIME = "picture_mime";
    public static final String EXTRA_MAX = "picture_max";
    public static final String EXTRA_COMPRESS = "picture_compress";
    public static final String MODE_PICK = "pick";
    public static final String MODE_PREVIEW = "preview";
    public static final String MODE_VIDEO = "video";

    private final List<String> files = new ArrayList<>();
    private ListView listView;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        ArrayList<String> handed = intent.getStringArrayListExtra(EXTRA_FILES);
        if (handed != null) {
            files.addAll(handed);
        }
        String mode = intent.getStringExtra(EXTRA_MODE);
        if (MODE_VIDEO.equals(mode)) {
            showVideo();
        } else if (MODE_PREVIEW.equals(mode)) {
            showPreview(intent.getIntExtra(EXTRA_POSITION, 0));
        } else {
            showPicker(intent.getIntExtra(EXTRA_MIME, PictureMimeType.ofAll()));
        }
    }

    private static Uri uri(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    private void showVideo() {
        FrameLayout root = new FrameLayout(this);
        VideoView video = new VideoView(this);
        root.addView(video, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        if (files.isEmpty() || files.get(0) == null) {
            finish();
            return;
        }
        video.setMediaController(new MediaController(this));
        video.setVideoURI(uri(files.get(0)));
        video.start();
    }

    private void showPreview(int start) {
        if (files.isEmpty()) {
            finish();
            return;
        }
        position = Math.max(0, Math.min(start, files.size() - 1));
        FrameLayout root = new FrameLayout(this);
        final ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final TextView index = new TextView(this);
        root.addView(image, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        root.addView(index, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (++position >= files.size()) {
                    finish();
                } else {
                    showImage(image, index);
                }
            }
        });
        showImage(image, index);
    }

    private void showImage(ImageView image, TextView index) {
        index.setText((position + 1) + "/" + files.size());
        Glide.with(this).load(files.get(position)).into(image);
    }

    private void showPicker(int mimeType) {
        final int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9));
        files.addAll(scan(mimeType));
        List<String> names = new ArrayList<>();
        for (String f : files) {
            names.add(new File(f).getName());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        title.setText(files.isEmpty() ? "没有可选的文件" : mimeType == PictureMimeType.ofVideo() ? "选择视频" : "选择图片");
        root.addView(title);
        listView = new ListView(this);
        // A plain list of file names with radio buttons or check boxes takes the place of
        // PictureSelector's thumbnail grid, and a check past max is undone with a toast.
        listView.setChoiceMode(max == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, max == 1 ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (max > 1 && listView.getCheckedItemCount() > max) {
                    listView.setItemChecked(pos, false);
                    Toast.makeText(PictureSelectorActivity.this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    /** The device's own media of the wanted kind, newest first. */
    private static List<String> scan(int mimeType) {
        // Files come only from walking the public DCIM, Pictures and Movies folders up to three
        // levels deep and matching name endings, whereas PictureSelector itself reads the device's
        // MediaStore, so media kept elsewhere or with other endings never show up in this stub.
        List<File> found = new ArrayList<>();
        List<String> dirs = new ArrayList<>(Arrays.asList(Environment.DIRECTORY_DCIM));
        if (mimeType != PictureMimeType.ofVideo()) dirs.add(Environment.DIRECTORY_PICTURES);
        if (mimeType != PictureMimeType.ofImage()) dirs.add(Environment.DIRECTORY_MOVIES);
        for (String dir : dirs) {
            collect(Environment.getExternalStoragePublicDirectory(dir), mimeType, found, 3);
        }
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File f : found) {
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    private static void collect(File dir, int mimeType, List<File> out, int depth) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null || depth < 0) {
            return;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f, mimeType, out, depth - 1);
            } else {
                int kind = PictureMimeType.of(f.getName());
                if (kind != PictureMimeType.ofAll() && (mimeType == PictureMimeType.ofAll() || kind == mimeType)) {
                    out.add(f);
                }
            }
        }
    }

    private void confirm() {
        final ArrayList<LocalMedia> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked != null && checked.get(i)) {
                LocalMedia media = new LocalMedia();
                media.setPath(files.get(i));
                picked.add(media);
            }
        }
        if (picked.isEmpty()) {
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            finishWith(picked);
            return;
        }
        final PictureDialog dialog = new PictureDialog(this);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (LocalMedia media : picked) {
                    media.setCompressPath(PictureMimeType.of(media.getPath()) == PictureMimeType.ofVideo()
                            ? media.getPath() : compress(media.getPath()));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        finishWith(picked);
                    }
                });
            }
        }).start();
    }

    private void finishWith(ArrayList<LocalMedia> picked) {
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        finish();
    }

    /** Writes a JPEG copy no longer than 1280 px on its longest side; the original path if it cannot be read. */
    private String compress(String path) {
        // PictureSelector compresses with the Luban library, while this stub only shrinks by
        // powers of two until the longest side is at most 1280 px and re-encodes as JPEG at
        // quality 80; for example, a 4000 px wide image gives inSampleSize 2 (2000, still too
        // big), then 4, and a 1000 px copy.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longest / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(PictureFileUtils.getCacheDir(this), System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
