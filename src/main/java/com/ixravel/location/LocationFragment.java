/*
 * Builds one button for each order type the cached concept supports. Tapping a type either shows
 * the address form, for delivery, or requests the store list and adds a button for each store. A
 * store button, or the address save button, goes through save, which writes the order type (plus
 * the store when there is one) to CacheUtil and pops this screen. The view fields are filled in
 * onCreateView and read later by the click handlers and the request callback.
 */
package com.ixravel.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.ixravel.base.BaseFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.ApiClient;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chooses the order type: a store from the API's list for pickup, dine-in and curbside, or a typed
 * address for delivery. The choice is saved in CacheUtil and the previous screen comes back.
 */
public class LocationFragment extends BaseFragment {
    /**
     * storesList is emptied and refilled on each non-delivery choice; deliveryLayout is visible
     * only for delivery.
     */
    public LinearLayout orderTypes;
    public LinearLayout storesList;
    public LinearLayout deliveryLayout;
    public AppCompatEditText addressText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        orderTypes = view.findViewById(R.id.order_types);
        storesList = view.findViewById(R.id.stores_list);
        deliveryLayout = view.findViewById(R.id.delivery_layout);
        addressText = view.findViewById(R.id.address_text);
        Concept concept = CacheUtil.getInstance().getConcept();
        if (concept != null) {
            // The raw type string is kept for selectOrderType, while the button shows it
            // upper-cased, e.g. "dine-in" becomes "DINE-IN". Without a cached concept no type
            // buttons appear.
            for (String orderType : concept.getSupportedOrderTypes())
                orderTypes.addView(button(orderType.toUpperCase(), v -> selectOrderType(orderType)));
        }
        view.findViewById(R.id.save_address).setOnClickListener(v -> {
            // getText can be null, so it falls back to an empty string; trimming makes a blank
            // entry count as empty.
            String address = addressText.getText() == null ? "" : addressText.getText().toString().trim();
            if (address.isEmpty()) {
                Toast.makeText(getActivity(), CacheUtil.getInstance().getTranslations("please_enter_address", "Please enter your address"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The address is saved before save pops the screen; no store is passed, so a store
            // saved earlier stays in CacheUtil.
            CacheUtil.getInstance().setOrderDeliveryAddress(address);
            save(CacheUtil.OrderType.DELIVERY, null);
        });
        return view;
    }

    public void selectOrderType(String orderType) {
        // Removes the store buttons of an earlier choice first.
        storesList.removeAllViews();
        if (orderType.equals("deliver")) {
            deliveryLayout.setVisibility(View.VISIBLE);
            return;
        }
        deliveryLayout.setVisibility(View.GONE);
        // Any type other than "dine-in" or "curbside" maps to PICKUP, e.g. "pickup" or an unknown
        // string.
        CacheUtil.OrderType type = orderType.equals("dine-in") ? CacheUtil.OrderType.DINEIN
                : orderType.equals("curbside") ? CacheUtil.OrderType.CURBSIDE : CacheUtil.OrderType.PICKUP;
        ApiClient.getInstance().request("GET", "stores", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The response can arrive after the fragment has left its activity; then nothing
                // is added, since button needs a context.
                if (getActivity() == null)
                    return;
                JSONArray data = response.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    if (data.optJSONObject(i) != null) {
                        Store store = Store.parseStore(data.optJSONObject(i));
                        // Each button captures its own parsed store and the order type chosen
                        // above.
                        storesList.addView(button(store.getAttributes().getName(), v -> save(type, store)));
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).showAlertDialog("", message);
            }
        });
    }

    /**
     * Shared by both paths; a null store leaves the saved store untouched.
     */
    public void save(CacheUtil.OrderType orderType, Store store) {
        CacheUtil.getInstance().setOrderType(orderType);
        if (store != null)
            CacheUtil.getInstance().setOrderStore(store);
        getParentFragmentManager().popBackStack();
    }

    private AppCompatButton button(String text, View.OnClickListener onClickListener) {
        // requireContext throws once the fragment is detached, so buttons are only made while
        // attached.
        AppCompatButton button = new AppCompatButton(requireContext());
        button.setText(text);
        button.setOnClickListener(onClickListener);
        return button;
    }
}
