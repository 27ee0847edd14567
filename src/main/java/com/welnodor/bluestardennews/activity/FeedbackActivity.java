/*
 * Collects a contact number, subject and message from text fields and posts them, together with
 * the name stored in the session, through the Retrofit web service. The name is read once in
 * onCreate, while the field values are read inside the click handler. The response is only logged:
 * nothing is shown to the user, the fields are not cleared, and the activity stays open after
 * sending.
 */
package com.welnodor.bluestardennews.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.FeedbackArgs;
import com.welnodor.bluestardennews.others.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one feedback post each time send is pressed, using the sender name stored in the session.
 */
public class FeedbackActivity extends AppCompatActivity {
    /**
     * name is filled once from SessionManager; the other three are overwritten on every send
     * press.
     */
    String name, cNumber, subject, message ;
    private EditText cNumberEdt, subjectEdt, MessageEdt, emailEdt;
    SessionManager sessionManager;
    List<FeedbackArgs> feedbackList;


    @Override
    public void onBackPressed() {
        // Back just finishes this activity and returns to the one beneath it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        // Needs a theme with an action bar; otherwise getSupportActionBar() returns null and this
        // call throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("બ્લ્યુસ્ટાર ન્યૂઝ");

        cNumberEdt =  findViewById(R.id.mono);
        subjectEdt =  findViewById(R.id.subject);
        MessageEdt =  findViewById(R.id.message);

        sessionManager = new SessionManager(getApplicationContext());
        // A name saved later, for example by MainView after an account pick, is not seen until
        // this activity is created again.
        name = sessionManager.getname();
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
         // These values are read when send is pressed, so the post below carries what was typed.
         cNumber =  cNumberEdt.getText().toString();
         subject =  subjectEdt.getText().toString();
         message =  MessageEdt.getText().toString();

        WebService api = RetroClient.getClient().create(WebService.class);
        // Each press enqueues a separate request, so two presses send two posts; empty fields go
        // out as empty strings because nothing checks them.
        Call<FeedbackArgs> ag = api.postFeedback(name,cNumber,subject,message);
        ag.enqueue(new Callback<FeedbackArgs>() {
            @Override
            public void onResponse(Call<FeedbackArgs> call, Response<FeedbackArgs> response) {
                // Unsuccessful responses fall through with no handling.
                if (response.isSuccessful()) {
                    try{
                        feedbackList = new ArrayList<>();
                        FeedbackArgs obj = response.body();
                        obj.toString();

                        Log.d("responssss +++++++++", feedbackList.toString());
                    }catch (Exception e){
                    }
                }
            }
            @Override
            public void onFailure(Call<FeedbackArgs> call, Throwable t) {
                try {
                    Log.d("Failer", "Failure");

                } catch (Exception e) {
                }
            }
        });
            }
        });
    }
}
