package com.dalrodor.foodswitch.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.databinding.FirebaseAuthFragmentBinding;

/** Profile tab of a user who has not signed in: a message and a button to the sign-in screen. */
public class SignUpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FirebaseAuthFragmentBinding binding = FirebaseAuthFragmentBinding.inflate(inflater, container, false);
        binding.staticMsg.setText(R.string.profile_sign_in_msg);
        binding.login.setOnClickListener(v -> startActivity(new Intent(getActivity(), FireBaseAuthActivity.class)));
        return binding.getRoot();
    }
}
