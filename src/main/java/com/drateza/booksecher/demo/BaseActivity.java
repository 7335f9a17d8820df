/*
 * Base screen that inflates the activity_synth layout in onCreate and binds its controls into
 * protected fields for subclasses to wire up. Seven of the buttons are also gathered into the
 * buttons array so they can be handled together, while the help button, input field and text view
 * stay outside it.
 */
package com.drateza.booksecher.demo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drateza.booksecher.R;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    protected Button mSpeak;
    protected Button mPause;
    protected Button mResume;
    protected Button mStop;
    protected Button mSynthesize;
    protected Button mBatchSpeak;
    protected Button mLoadModel;
    protected EditText mInput;
    protected TextView mShowText;
    protected Button mHelp;
    protected Button[] buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synth);
        initialView();
    }

    private void initialView() {
        mSpeak = findViewById(R.id.speak);
        mPause = findViewById(R.id.pause);
        mResume = findViewById(R.id.resume);
        mStop = findViewById(R.id.stop);
        mSynthesize = findViewById(R.id.synthesize);
        mBatchSpeak = findViewById(R.id.batchSpeak);
        mLoadModel = findViewById(R.id.loadModel);
        buttons = new Button[]{mSpeak, mPause, mResume, mStop, mSynthesize, mBatchSpeak, mLoadModel};
        mHelp = findViewById(R.id.help);
        mInput = findViewById(R.id.input);
        mShowText = findViewById(R.id.showText);
        // Lets the text view scroll when its text is longer than its visible height.
        mShowText.setMovementMethod(new ScrollingMovementMethod());
    }
}
