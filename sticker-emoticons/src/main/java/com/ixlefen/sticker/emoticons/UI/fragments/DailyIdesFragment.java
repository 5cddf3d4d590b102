/*
 * Shows a vertical list of daily ideas fetched over HTTP and opens SendDataActivity for the one
 * tapped. onCreateView inflates the layout and calls Initialize, which wires the adapter and then,
 * if connected, starts getDailyIdeas. The request's handler parses the JSON array into tempDatas,
 * shuffles it and hands it to the adapter. tempDatas is the state shared between the handler and
 * onEmojiClick, which reads it by the tapped position. A progress dialog is shown when the request
 * starts and hidden when it finishes.
 */
package com.ixlefen.sticker.emoticons.UI.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlefen.sticker.emoticons.MyAppApplication;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseFragment;
import com.ixlefen.sticker.emoticons.UI.activityes.SendDataActivity;
import com.ixlefen.sticker.emoticons.UI.adapters.DailyIdeasAdapter;
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.emoticons.models.DailyIdeasModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class DailyIdesFragment extends BaseFragment implements EmojiClickListener {

    private Context mContext;
    private View rootView;
    RecyclerView recycler_daily_ideas;
    DailyIdeasAdapter dailyIdeasAdapter;

    /**
     * Builds a new fragment whose arguments hold the title, keyed by the app's title string
     * resource read through the application context.
     */
    public static DailyIdesFragment setTital(String title) {
        DailyIdesFragment fragment = new DailyIdesFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_ideas, container, false);
        // Kept for onEmojiClick, which builds its Intent from this context.
        mContext = getActivity();

        Initialize();
        return rootView;
    }

    /**
     * setAdapter must run before getDailyIdeas, because the response handler writes into
     * dailyIdeasAdapter.
     */
    private void Initialize() {
        recycler_daily_ideas = rootView.findViewById(R.id.recycler_daily_ideas);

        // Tells the RecyclerView that adapter changes do not resize the view itself, so it can
        // skip remeasuring.
        recycler_daily_ideas.setHasFixedSize(true);
        setAdapter();
        // Without a connection no request is made, a short toast is shown and the list stays
        // empty.
        if (isInternetConnected())
            getDailyIdeas();
        else
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();

    }

    private void setAdapter() {
        recycler_daily_ideas.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dailyIdeasAdapter = new DailyIdeasAdapter(getActivity());
        recycler_daily_ideas.setAdapter(dailyIdeasAdapter);
        // The fragment receives taps through EmojiClickListener, so onEmojiClick below handles
        // them.
        dailyIdeasAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int pos) {
        Intent mIntent = new Intent(mContext, SendDataActivity.class);
        mIntent.putExtra("text",tempDatas.get(pos).getContent().toString());
        mIntent.putExtra("path",tempDatas.get(pos).getImageLink().toString());
        startActivity(mIntent);
    }
    /**
     * Filled anew by each onSuccess. onEmojiClick reads it by position.
     */
    ArrayList<DailyIdeasModel>  tempDatas = new ArrayList<>();

    /**
     * Shows the dialog first; the handler's callbacks hide it again.
     */
    public void getDailyIdeas() {
        showDialog();
        String url = "http://api.cvd.io/popular/humourapp/IdeasOfTheDay/ByIntention?nbcards=30&deviceid=YOUR_DEVICE_ID&version=1";
        AsyncHttpClient client = new AsyncHttpClient();
        // 120000 ms, so a request may wait up to two minutes.
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json");
        client.get(url, new GetDailyIdeasResponseHandler());
    }

    public class GetDailyIdeasResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            // In this library onFinish runs after onSuccess or onFailure, so the dialog is hidden
            // on either outcome.
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // An empty array throws JSONException here, before the clear, so the catch runs
                // and tempDatas keeps its earlier entries.
                jsonArray.getString(0);
                // Entries are replaced, not appended, so a repeat call does not duplicate ideas.
                tempDatas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String value = jsonArray.get(i).toString();

                    // Each array element is turned back into its JSON text and mapped onto
                    // DailyIdeasModel by Gson.
                    DailyIdeasModel dailyIdeasModel = new Gson().fromJson(value, DailyIdeasModel.class);
                    tempDatas.add(dailyIdeasModel);
                }
               Log.e("TAG", "onSuccess:size "+tempDatas.size() );
                // Randomises the order on each load; click positions still match because the
                // adapter receives this same shuffled list.
                Collections.shuffle(tempDatas);
                dailyIdeasAdapter.addAll(tempDatas);
                dailyIdeasAdapter.notifyDataSetChanged();

                hideDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                hideDialog();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
        }
    }
    /**
     * Writes sBody to a file named sFileName in a "Notes" folder under external storage and
     * creates the folder if it is missing. FileWriter replaces any existing file of that name. On
     * IOException the trace is printed and no "Saved" toast is shown.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(root, sFileName);
            FileWriter writer = new FileWriter(file);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
