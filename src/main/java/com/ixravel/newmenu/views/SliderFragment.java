/*
 * Shows one banner slide image and opens the slide's link on tap. The host sets url, position and
 * sliderPresenter before the view exists. onViewCreated rewrites url through CloudflareUtil and
 * loads it with Glide. A tap on the container looks up the slide in the presenter's list and
 * forwards it, by link type, to the presenter's sliderView. The fragment's own SliderContract.View
 * callbacks do nothing.
 */
package com.ixravel.newmenu.views;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mukesh.CloudflareUtil;
import com.ixravel.base.BaseFragment;
import com.ixravel.newmenu.SliderContract;
import com.ixravel.newmenu.SliderPresenter;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.smoothiefactory.android.R;

import java.util.LinkedList;

public class SliderFragment extends BaseFragment implements SliderContract.View {

    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.container)
    public RelativeLayout container;
    /**
     * Must be a SliderPresenter at tap time, since the click handler casts it to read slides and
     * sliderView.
     */
    public SliderContract.Presenter sliderPresenter;

    public String url;
    /**
     * Index into the presenter's slides; it is ignored when the list holds exactly one slide.
     */
    public int position;

    public SliderFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_slider, container, false);
        ButterKnife.bind(this, v);

        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SliderPresenter presenter = (SliderPresenter) sliderPresenter;
                Slide slide;
                // A single slide is shown for every page position
                if (presenter.slides.size() == 1) {
                    slide = presenter.slides.get(0);
                } else {
                    slide = presenter.slides.get(position);
                }
                // A null or empty link value makes the tap do nothing.
                if (slide.getLinkValue() != null && !slide.getLinkValue().isEmpty()) {
                    // Link types other than "url", "category" and "item" are ignored. For example,
                    // type "category" with value "12" calls showMenuCategory("12") on the
                    // presenter's view.
                    if (slide.getLinkType().equals("url")) {
                        presenter.sliderView.showLink(Uri.parse(slide.getLinkValue()));
                    } else if (slide.getLinkType().equals("category")) {
                        presenter.sliderView.showMenuCategory(slide.getLinkValue());
                    } else if (slide.getLinkType().equals("item")) {
                        presenter.sliderView.showMenuItem(slide.getLinkValue());
                    }
                }
            }
        });

        try {
            FragmentActivity activity = getActivity();

            // Loading is skipped when the fragment is not attached to an activity.
            if (activity != null) {
                // The original url is passed along with 1000 and 500, and the returned address
                // replaces the field.
                url = CloudflareUtil.getCloudflareSliderUrl(1000, 500, url);
                // skipMemoryCache(false) keeps the memory cache in use, and DiskCacheStrategy.ALL
                // stores images on disk as well.
                Glide.with((Activity) activity).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSlides(LinkedList<Slide> slides) {

    }

    @Override
    public void showMenuItem(String menuItemId) {

    }

    @Override
    public void showLink(Uri link) {

    }

    @Override
    public void showMenuCategory(String menuCategoryId) {

    }
}
