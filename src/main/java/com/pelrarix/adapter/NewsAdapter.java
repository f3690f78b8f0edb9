/*
 * Lists news entries with an HTML title and an HTML description whose inline images are downloaded
 * after the row is shown. While binding, Html.fromHtml calls the image getter once for each image
 * in the description; each call returns an empty LevelListDrawable at once and starts a LoadImage
 * task. That task downloads and decodes the bitmap off the main thread, fills the drawable, and
 * returns the TextView recorded for the row's position in mapOfPositionTextView. onPostExecute
 * then resets that view's text on the main thread so it redraws with the image. Row taps go to an
 * optional ItemClickListener with the layout position.
 */
package com.pelrarix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.pojos.news.News;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context context;
    private List<News> listOfNews;
    private ItemClickListener clickListener;
    /**
     * Maps an adapter position to the description TextView most recently bound with an image at
     * that position; the image getter writes it and LoadImage reads it to find the view to
     * refresh.
     */
    private HashMap<Integer, TextView> mapOfPositionTextView;

    public NewsAdapter(Context context, List<News> listOfNews) {
        this.context = context;
        this.listOfNews = listOfNews;
        this.mapOfPositionTextView = new HashMap<>();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_news_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {

        String newsTitle = listOfNews.get(position).getTitle();
        String newsDescription = listOfNews.get(position).getDescription();
        // The title is rendered with no image getter, so no images are downloaded for it.
        Spanned title = Html.fromHtml(newsTitle);
        holder.tvNewsTitle.setText(title);

        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Recorded before the task starts so the view can be found when the download
                // finishes; binding the same position again overwrites the entry.
                mapOfPositionTextView.put(position, holder.tvNewsDescription);
                // Returned empty: with no levels and zero bounds it takes no space until the task
                // adds the bitmap at level 1.
                LevelListDrawable mDrawable = new LevelListDrawable();
                LoadImage loadImage = new LoadImage();
                // The arguments go in as Objects and doInBackground casts them back in this order:
                // source string, drawable, position.
                loadImage.execute(source, mDrawable, position);
                return mDrawable;
            }
        };
        Spanned newsDescriptionString = Html.fromHtml(newsDescription, imageGetter, null);
        // LinkMovementMethod makes links in the description respond to taps.
        holder.tvNewsDescription.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvNewsDescription.setText(newsDescriptionString);
    }

    @Override
    public int getItemCount() {
        return listOfNews.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvNewsTitle;
        private TextView tvNewsDescription;

        public ViewHolder(View v) {
            super(v);
            tvNewsTitle = v.findViewById(R.id.tvNewsTitle);
            tvNewsDescription = v.findViewById(R.id.tvNewsDescription);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The layout position is passed as is; this list has no header offset.
                clickListener.onClick(v, getLayoutPosition());
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class LoadImage extends AsyncTask<Object, Void, TextView> {
        private LevelListDrawable mDrawable;
        private int selectedPosition;

        @Override
        protected TextView doInBackground(Object... args) {
            String source = (String) args[0];
            mDrawable = (LevelListDrawable) args[1];
            selectedPosition = (Integer) args[2];
            // The stream is closed whether or not the image loads.
            try (InputStream is = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // A reply that is not an image decodes to null and is handled like a failed load.
                if (bitmap == null) {
                    return null;
                }
                Drawable d = new BitmapDrawable(bitmap);
                // Level 1 is both the minimum and maximum, so only setLevel(1) shows this bitmap;
                // the bounds give it its natural pixel size, e.g. 300 by 200, in the text layout.
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                // May be null if no view was recorded for this position, in which case nothing is
                // refreshed.
                return mapOfPositionTextView.get(selectedPosition);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any URL or I/O failure returns null, so the drawable stays empty and the text is not
            // reset.
            return null;
        }

        // Re-setting the text makes the TextView redraw with the loaded image.
        @Override
        protected void onPostExecute(TextView result) {
            if (result != null) {
                result.setText(result.getText());
            }
        }
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }
}
