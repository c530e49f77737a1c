/*
 * Base activity that keeps one Bundle of extras across launches, new intents and recreation, and
 * ignores back and key input while its state is saved. On first creation the bundle is the
 * intent's extras; after recreation it is the restored state, which holds those extras because
 * onSaveInstanceState copied them in. mStateSaved turns true in onSaveInstanceState and onStop,
 * and false again in onCreate, onStart and onResume.
 */
package com.pelbeza.commons.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CommonActivity extends AppCompatActivity {
    private boolean mStateSaved;
    private Bundle mSavedState;

    protected Bundle getIntentExtras(){
        // The extras can be null when the launching or new intent had none; an empty bundle then
        // makes lookups return their defaults, as with ToolbarActivity's use_toolbar default of
        // true.
        if(mSavedState == null) {
            mSavedState = new Bundle();
        }
        return mSavedState;
    }

    protected ViewGroup getRootView(){
        return (ViewGroup) findViewById(android.R.id.content);
    }

    protected Intent intent(Class<?> cls)
    {
        return new Intent(this,cls);
    }

    @Override
    public void onBackPressed() {
        // Back presses are dropped from onSaveInstanceState or onStop until the next onStart or
        // onResume.
        if (!this.mStateSaved) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null) {
            mSavedState = getIntent().getExtras();
        } else {
            mSavedState = savedInstanceState;
        }
        mStateSaved = false;
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent ev)
    {
        if(this.mStateSaved) {
            // Returning true consumes the key while state is saved, so the superclass never sees
            // it.
            return true;
        }
        return super.onKeyDown(keyCode,ev);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
            // A new intent replaces the kept extras rather than merging with them.
            mSavedState = intent.getExtras();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSavedState != null) {
            // putAll runs after super, so an extra whose key matches one written by super
            // overwrites it.
            outState.putAll(mSavedState);
        }
        mStateSaved = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateSaved = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStateSaved = true;
    }

    protected AppCompatActivity getActivity() {
        return this;
    }
}
