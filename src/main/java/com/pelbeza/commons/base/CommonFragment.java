package com.pelbeza.commons.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Base Fragment with shortcuts for building an Intent to another screen
 * and starting that screen by its class.
 */
public class CommonFragment extends Fragment {


    protected Intent intent(Class<?> cls)
    {
        // Call only while attached; getActivity() returns null otherwise.
        return new Intent(getActivity(),cls);
    }

    public void startActivity(Class<?> cls){
        startActivity(intent(cls));
    }

}
