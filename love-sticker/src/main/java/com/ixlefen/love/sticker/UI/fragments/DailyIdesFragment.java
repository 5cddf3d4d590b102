/*
 * Loads a list of idea cards from a remote service and shows them in a vertical list; tapping a
 * card opens SendDataActivity with that card's text and image link. onCreateView inflates the
 * layout, then Initialize builds the adapter before any request is sent, so the response handler
 * has an adapter to fill. getDailyIdeas shows a progress dialog and sends an asynchronous GET.
 * GetDailyIdeasResponseHandler parses the array into tempDatas, shuffles it and hands it to the
 * adapter, and the dialog is hidden when the request finishes. Clicks read tempDatas by position,
 * so that list and the adapter's contents must stay in the same order.
 */
package com.ixlefen.love.sticker.UI.fragments;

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

import com.ixlefen.love.sticker.MyAppApplication;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseFragment;
import com.ixlefen.love.sticker.UI.activityes.SendDataActivity;
import com.ixlefen.love.sticker.UI.adapters.DailyIdeasAdapter;
import com.ixlefen.love.sticker.UI.adapters.EmojiClickListener;
import com.ixlefen.love.sticker.models.DailyIdeasModel;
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

    private View rootView;
    private Context mContext;
    RecyclerView recycler_daily_ideas;
    DailyIdeasAdapter dailyIdeasAdapter;
    /**
     * Click positions are looked up in this list, so it must hold items in the order handed to the
     * adapter. Each successful response replaces its items.
     */
    ArrayList<DailyIdeasModel> tempDatas = new ArrayList<>();


    /**
     * Stores the title in the arguments under the key from R.string.title. The key comes from the
     * application context because the fragment is not attached yet.
     */
    public static DailyIdesFragment setTital(String title) {
        DailyIdesFragment fragment = new DailyIdesFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the activity as mContext before Initialize runs, because onEmojiClick builds its
     * Intent from mContext.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_ideas, container, false);
        mContext = getActivity();
        Initialize();
        return rootView;
    }

    private void Initialize() {
        recycler_daily_ideas = rootView.findViewById(R.id.recycler_daily_ideas);
        recycler_daily_ideas.setHasFixedSize(true);
        setAdapter();

        // With no connection only a toast is shown and no request is sent, so the list stays empty
        // until the view is created again.
        if (isInternetConnected()) {
            getDailyIdeas();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }


    }

    private void setAdapter() {
        recycler_daily_ideas.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dailyIdeasAdapter = new DailyIdeasAdapter(getActivity());
        recycler_daily_ideas.setAdapter(dailyIdeasAdapter);
        dailyIdeasAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {

        // position indexes tempDatas directly, and tempDatas holds the items in the shuffled order
        // they were handed to the adapter.
        Intent mIntent = new Intent(mContext,SendDataActivity.class);
        mIntent.putExtra("text", tempDatas.get(position).getContent().toString());
        mIntent.putExtra("path", tempDatas.get(position).getImageLink().toString());
        startActivity(mIntent);

    }


    public void getDailyIdeas() {
        showDialog();
        String url = "https://api.cvd.io/popular/humourapp/IdeasOfTheDay/ByIntention?nbcards=30&deviceid=YOUR_DEVICE_ID&version=1";
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds: 2 * 60000 = 120000, which is two minutes.
        client.setTimeout(2 * 60000);
        client.addHeader("Accept", "application/json");
        client.get(url, new GetDailyIdeasResponseHandler());
    }


    /**
     * onFinish runs after either onSuccess or onFailure, so the dialog opened in getDailyIdeas is
     * hidden on every outcome.
     */
    public class GetDailyIdeasResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // Reading index 0 throws JSONException on an empty array, so an empty response
                // jumps to the catch before the list is cleared.
                jsonArray.getString(0);

                // Each array entry is one idea card in JSON form
                tempDatas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String value = jsonArray.get(i).toString();
                    DailyIdeasModel dailyIdeasModel = new Gson().fromJson(value, DailyIdeasModel.class);

                    tempDatas.add(dailyIdeasModel);
                }
                Log.e("TAG", "onSuccess:size " + tempDatas.size());
                // The shuffle runs before addAll, so each load shows a new order while tempDatas
                // and the adapter receive the same order.
                Collections.shuffle(tempDatas);
                dailyIdeasAdapter.addAll(tempDatas);
                dailyIdeasAdapter.notifyDataSetChanged();
                hideDialog();
            } catch (JSONException e) {
                // A malformed body is only logged, and the adapter is not updated.
                e.printStackTrace();
                hideDialog();
            }


        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request shows no message; only the dialog is closed.
            hideDialog();

        }
    }

    /**
     * Writes sBody to a file named sFileName in a Notes folder on external storage, and creates
     * the folder first if it is missing. FileWriter without the append flag replaces any existing
     * file of that name. The finally block closes the writer even when writing fails. The "Saved"
     * toast appears only after a successful write, and an IOException is printed without a message
     * to the user.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(root, sFileName);
            FileWriter writer = new FileWriter(file);
            try {
                writer.append(sBody);
                writer.flush();
            } finally {
                writer.close();
            }
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

}
