/*
 * Shows one image card. After the base build, the image view is looked up and given the card's
 * fixed pixel size when the card has a nonzero width. The image is then requested from the card's
 * URL through App.displayImageHttpOrFile.
 */
package com.example.administrator.yao.recyclerCard.cardView.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.special.SpecialImageCard;

public class SpecialImageCardView extends CardItemView<SpecialImageCard> {

    private ImageView imageView_image;

    public SpecialImageCardView(Context context) {
        super(context);
    }

    public SpecialImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(SpecialImageCard card) {
        super.build(card);
        imageView_image = (ImageView) findViewById(R.id.imageView_image);
        // A width of 0 means no fixed size: the layout params stay as inflated and no tag is set.
        // With width 300 and height 150, for example, the view is tagged "NotScale" and sized
        // 300×150, both before the image is requested.
        if (card.getWidth() != 0) {
            imageView_image.setTag("NotScale");
            ViewGroup.LayoutParams layoutParams = imageView_image.getLayoutParams();
            layoutParams.width = card.getWidth();
            layoutParams.height = card.getHeight();
            imageView_image.setLayoutParams(layoutParams);
        }
        App.displayImageHttpOrFile(card.getUrl(), imageView_image);
    }
}
