/*
 * Shows an animated image from the app's assets: the asset is read whole into a byte array, and
 * Glide decodes that array into the fragment's image view with disk caching set to all cache
 * kinds.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bradatia.R;
import com.bradatia.framework.fragment.BaseFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyTestFlashFragment extends BaseFragment {

    private ImageView id_content;

    @Override
    public void initView(View v) {
        id_content =v.findViewById(R.id.id_content);
        super.initView(v);
        Glide.with(getActivity())
                .load(asd())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(id_content);
    }

    /**
     * Reads the asset in chunks of up to 1024 bytes into a growing buffer and returns all of its
     * bytes. On an IOException it prints the trace and returns null, and initView passes that null
     * straight on to Glide.
     */
    public byte[] asd() {
        try (InputStream inputStream = getResources().getAssets().open("myTest.gif")) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int readSize;
            byte[] buffer = new byte[1024];
            while ((readSize = inputStream.read(buffer, 0, 1024)) != -1) {
                outputStream.write(buffer, 0, readSize);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_my_test;
    }
}
