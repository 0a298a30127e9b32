/*
 * Lists the unidentified products of the current purchase. For each entry of the shared
 * Constants.unidentifiedProducts, it looks for a photo named after the product's GTIN in a folder
 * named after the purchase ID from SessionManager. It then hands the rows to UnitentifiedAdapter
 * with a connectivity flag, and an empty list shows the no-products message instead.
 */
package com.dalrodor.foodswitch.fragments.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.UnitentifiedAdapter;
import com.dalrodor.foodswitch.databinding.FragmentUnitentifiedBinding;
import com.dalrodor.foodswitch.models.PurchasedProducts;
import com.dalrodor.foodswitch.models.UnitentifiedProducts;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * The "Unidentified products" tab of a purchase: the products of Constants.unidentifiedProducts
 * with the photo taken of each, if any.
 */
public class UnitentifiedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentUnitentifiedBinding binding = FragmentUnitentifiedBinding.inflate(inflater, container, false);
        binding.prbarSplashDwl.setVisibility(View.GONE);
        String purchaseId = new SessionManager(getActivity()).getPurchaseID();
        ArrayList<UnitentifiedProducts> list = new ArrayList<>();
        for (PurchasedProducts product : Constants.unidentifiedProducts) {
            // Photos live at filesDir/<purchaseId>/<gtin>.jpg; a product without that file still
            // gets a row, with a null image.
            File image = new File(new File(getActivity().getFilesDir(), purchaseId), product.getGtin() + ".jpg");
            list.add(new UnitentifiedProducts(image.exists() ? image : null, product.getGtin()));
        }
        if (list.isEmpty()) {
            binding.textMsg.setVisibility(View.VISIBLE);
            binding.textMsg.setText(R.string.no_prducts);
        } else {
            binding.textMsg.setVisibility(View.GONE);
        }
        // The adapter is told "online" or "offline" once, at creation, from the connectivity check
        // at that moment.
        binding.listLists.setAdapter(new UnitentifiedAdapter(getActivity(), R.layout.unitentified_row, list,
                Utils.isOnline(getActivity()) ? "online" : "offline"));
        return binding.getRoot();
    }
}
