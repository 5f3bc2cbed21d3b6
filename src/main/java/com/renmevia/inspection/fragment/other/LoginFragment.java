/*
 * Fragment whose only behavior is inflating the login layout through its view binding. The binding
 * is not kept, so no view in the layout is reached from this class.
 */
package com.renmevia.inspection.fragment.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renmevia.inspection.databinding.FragmentLoginBinding;

/**
 * 登录页面（手机号、验证码和协议勾选）
 */
public class LoginFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentLoginBinding.inflate(inflater, container, false).getRoot();
    }
}
