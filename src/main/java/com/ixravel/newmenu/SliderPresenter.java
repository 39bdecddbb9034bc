/*
 * Fetches the slides through the shared ApiClient and hands them to the view. The callbacks arrive
 * on the main thread, where slides is replaced and then passed to showSlides.
 */
package com.ixravel.newmenu;

import com.ixravel.solosdk.api.ApiClient;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SliderPresenter implements SliderContract.Presenter {
    public SliderContract.View sliderView;
    public LinkedList<Slide> slides = new LinkedList<>();

    public SliderPresenter(SliderContract.View sliderView) {
        this.sliderView = sliderView;
    }

    /**
     * A failed request shows no slides, so the slider's placeholder takes their place.
     */
    @Override
    public void getSliders() {
        ApiClient.getInstance().request("GET", "sliders", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A new list is made on each response instead of clearing the old one, so a list
                // already handed to the view or an adapter is left unchanged.
                slides = new LinkedList<>();
                JSONArray data = response.optJSONArray("data");
                // A missing data array yields no slides, and entries that are not objects are
                // skipped; for example, an array holding an object, a number and an object gives
                // two slides.
                for (int i = 0; data != null && i < data.length(); i++) {
                    if (data.optJSONObject(i) != null)
                        slides.add(Slide.parse(data.optJSONObject(i)));
                }
                sliderView.showSlides(slides);
            }

            @Override
            public void onError(String message) {
                slides = new LinkedList<>();
                sliderView.showSlides(slides);
            }
        });
    }
}
