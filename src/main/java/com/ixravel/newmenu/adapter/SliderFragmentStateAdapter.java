/*
 * Pages the slides in a ViewPager2 hosted by the activity, one SliderFragment per slide. Each
 * fragment is given the slide's image, its position and the presenter through fields.
 */
package com.ixravel.newmenu.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixravel.newmenu.SliderContract;
import com.ixravel.newmenu.views.SliderFragment;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

/**
 * One SliderFragment page a slide.
 */
public class SliderFragmentStateAdapter extends FragmentStateAdapter {
    public SliderContract.Presenter sliderPresenter;
    public LinkedList<Slide> slides;

    public SliderFragmentStateAdapter(FragmentActivity activity, SliderContract.Presenter sliderPresenter, LinkedList<Slide> slides) {
        super(activity);
        this.sliderPresenter = sliderPresenter;
        // The list is kept by reference, so the count follows this same list; a list replaced
        // elsewhere is not seen, and the pager must be notified when the held list changes.
        this.slides = slides;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        SliderFragment sliderFragment = new SliderFragment();
        sliderFragment.url = slides.get(position).getImage();
        sliderFragment.position = position;
        sliderFragment.sliderPresenter = sliderPresenter;
        return sliderFragment;
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }
}
