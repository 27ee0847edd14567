/*
 * Only sets activity_exit as its content view; the class adds no fields, handlers or other logic.
 */
package com.welnodor.bluestardennews.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welnodor.bluestardennews.R;

public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);


    }
}
