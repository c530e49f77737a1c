package com.pelbeza.commons.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class CommonFragment1 extends Fragment {


    protected Intent intent(Class<?> cls)
    {
        // Call only while attached; getActivity() returns null otherwise.
        return new Intent(getActivity(),cls);
    }

    public void startActivity(Class<?> cls){
        startActivity(intent(cls));
    }

}
