/*
 * One page of the emoji picker. It reads a page id and an array of emoji ids from its arguments in
 * onCreate and shows the ids in a ten-column grid. A tap on a cell sends a local broadcast with
 * action "IMOGIES" carrying the cell position and the page id. onCreate fills the fields before
 * onCreateView hands the array to EmojiAdapter.
 */
package com.bramerel.pipcamera_photoeditor.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.pipcamera_photoeditor.R;
import com.bramerel.pipcamera_photoeditor.adapter.EmojiAdapter;

public class EmojiPageFragment extends Fragment {
    EmojiAdapter adapter;
    /**
     * Stays null if the fragment was created without arguments; it is handed to EmojiAdapter as
     * is.
     */
    int[] emojiIds;
    int mainId;
    RecyclerView recyclerView;

    /**
     * The keys "main" and "imoji" are read back in onCreate; renaming one side breaks the other.
     */
    public static EmojiPageFragment newInstance(int mainId, int[] emojiIds) {
        EmojiPageFragment fragment = new EmojiPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("main", mainId);
        bundle.putIntArray("imoji", emojiIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_emoji_sub, viewGroup, false);
        this.recyclerView = root.findViewById(R.id.recycle_emoji);
        // Ten cells per row. For example, 35 ids fill three full rows plus five cells of a fourth.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 10));
        this.adapter = new EmojiAdapter(getContext(), this.emojiIds);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(new EmojiAdapter.OnEmojiClickListener() {
            public void onEmojiClick(int position) {
                // Broadcast the picked emoji locally to the editor
                Intent intent = new Intent("IMOGIES");
                // "pos" is the index within this page's array and "main" is the page id. A
                // receiver needs both to know which emoji was picked.
                intent.putExtra("pos", position);
                intent.putExtra("main", EmojiPageFragment.this.mainId);
                // Only receivers registered through LocalBroadcastManager in this app process get
                // this intent. System-wide receivers do not see it.
                LocalBroadcastManager.getInstance(EmojiPageFragment.this.getContext()).sendBroadcast(intent);
            }
        });
        return root;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // onCreate runs before onCreateView, so both fields are set by the time the adapter is
            // built.
            this.mainId = getArguments().getInt("main");
            this.emojiIds = getArguments().getIntArray("imoji");
        }
    }

    public void onDetach() {
        super.onDetach();
    }
}
