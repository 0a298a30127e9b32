/*
 * Checks the address typed into the form and asks Firebase Authentication to send a password-reset
 * message to it, closing the screen once the request succeeds. onCreate inflates the view binding,
 * sets up the toolbar with an up arrow and no title, and wires the submit button to submit. submit
 * runs three steps in order: it checks the address format, then connectivity, then sends the
 * request. The completion callback either shows a toast and finishes, or passes showError a
 * message chosen by the failure type. Every method shares the binding field, which onCreate sets
 * before any listener can fire.
 */
package com.dalrodor.foodswitch.activity.firebase;

import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.databinding.ActivityForgotPasswordBinding;
import com.dalrodor.foodswitch.util.Utils;

/** Sends a password-reset e-mail to the address typed. */
public class ForgotPasswordActivity extends BaseActionBar {

    private ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.resetPassword.setText(R.string.forgot_pass);
        binding.resetPasswordDescription.setText(R.string.reset_password_msg);
        binding.btnSubmit.setText(R.string.send_reset_link);
        binding.cancelImage.setOnClickListener(v -> binding.error.setVisibility(View.GONE));
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String email = binding.emailAddress.getText().toString().trim().toLowerCase();
        binding.error.setVisibility(View.GONE);
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailLayout.setBackgroundResource(R.drawable.user_imput_bg_red);
            binding.invalidEmail.setVisibility(View.VISIBLE);
            // An empty field fails the pattern too, so it is singled out to show a prompt to enter
            // an address rather than a format error.
            binding.invalidEmail.setText(email.equals("") ? R.string.enter_email_id : R.string.invalied_email);
            return;
        }
        // Clears the red outline and message left by an earlier failed attempt.
        binding.emailLayout.setBackgroundResource(R.drawable.user_input_bg);
        binding.invalidEmail.setVisibility(View.GONE);
        if (!Utils.isOnline(this)) {
            showError(R.string.no_internet);
            return;
        }
        // Passing the activity scopes the listener to its lifecycle, so the callback is dropped
        // when the activity stops instead of touching its views afterwards.
        FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                Toast.makeText(this, R.string.reset_link_sent, Toast.LENGTH_LONG).show();
                finish();
            } else {
                // Only an unknown-account error gets its own message; every other exception, or
                // none, falls back to the generic authentication-failure text.
                showError(task.getException() instanceof FirebaseAuthInvalidUserException
                        ? R.string.no_account_for_email : R.string.login_auth_fail);
            }
        });
    }

    /**
     * Shows the error panel with only its second message line, hiding the first; the cancel image
     * or the next submit hides the panel again.
     */
    private void showError(int message) {
        binding.error.setVisibility(View.VISIBLE);
        binding.erroMsg1.setVisibility(View.GONE);
        binding.erroMsg2.setText(message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen rather than opening a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
