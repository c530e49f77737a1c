/*
 * Binds an ImageText model into a list row: init looks up the image and text views once from the
 * row view, and update then fills them with the model's drawable resource and text.
 */
package com.velvafen.mobile.library.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvafen.mobile.library.holder.pojo.ImageText;
import com.pelbeza.commons.R;
import com.pelbeza.commons.adapter.ModelAdapter;

public class ImageTextHolder extends ModelAdapter.ViewHolder<ImageText> {


    ImageView imageView;

    TextView textView;

    /**
     * Relies on init having run on this holder first; otherwise both view fields are still null.
     */
    @Override
    public void update(ImageText model, ModelAdapter<ImageText> adapter) {
        imageView.setImageResource(model.getImageResId());
        textView.setText(model.getText());
    }

    @Override
    public void init(View convertView) {
        super.init(convertView);
        imageView = (ImageView) convertView.findViewById(R.id.image_iv);
        textView = (TextView) convertView.findViewById(R.id.text_tv);
    }
}
