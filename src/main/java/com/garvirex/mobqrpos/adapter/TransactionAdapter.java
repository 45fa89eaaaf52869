/*
 * Shows a paged list of current-batch transactions in a RecyclerView. Real entries render as
 * transaction rows and null entries render as a loading-spinner row, so a caller shows the spinner
 * by placing a null in the list. The constructor attaches a scroll listener to the given
 * RecyclerView. When the user nears the end of the list, it calls the registered
 * OnLoadMoreListener, then blocks further calls through the shared isLoading flag until setLoaded
 * is called. The list is read as passed, so new pages appear once the caller adds them to it and
 * notifies the adapter.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.pojo.CurrentBatchPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Activity activity;
    private LayoutInflater inflater = null;
    private List<CurrentBatchPojo> list_currentBacth;
    private ArrayList<HashMap<String, String>> data;
    private String title;
    public RecyclerView recyclerView;
    public Typeface face;
    /**
     * Set when a load-more request fires and cleared only by setLoaded, so further scrolling near
     * the end does not fire another request while one is being handled.
     */
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * How many rows before the end of the list a new page is requested.
     */
    private int visibleThreshold = 10;
    /**
     * Refreshed on every scroll event and read only by the load-more check.
     */
    private int lastVisibleItem, totalItemCount;

    /**
     * The RecyclerView must already have a LinearLayoutManager set, because it is read and cast
     * once here and the same manager is used by every scroll callback.
     */
    public TransactionAdapter(Activity a, List<CurrentBatchPojo> d, String title, RecyclerView recyclerView, Typeface face) {
        this.activity = a;
        this.face = face;
        this.list_currentBacth = d;
        this.title = title;
        this.recyclerView = recyclerView;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 30 items and row 20 the last visible, 30 <= 20 + 10 holds, so the
                // next page is requested; with row 19 last visible it is not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so without a listener
                    // the check stays off until setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * The listener is called from the scroll callback on the UI thread, at most once per setLoaded
     * cycle.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row; any other entry is a transaction row.
        return list_currentBacth.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Item rows use the transaction layout; loading rows use the spinner layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_current_held_list, parent, false);

            return new CurrentViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);

            return new LoadingViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CurrentViewHolder) {
            CurrentViewHolder userViewHolder = (CurrentViewHolder) holder;

            // A null amount, status, card number or card type on the item ends this block early,
            // leaving the views after that point unset for this bind; the click listener below is
            // still attached.
            try {
                userViewHolder.txtDate.setText(list_currentBacth.get(position).getDate());
                userViewHolder.txtTime.setText(list_currentBacth.get(position).getTime());
                // Amounts containing ".00" are shown without it, e.g. "250.00" becomes "₹ 250";
                // others such as "250.50" are shown as given.
                if (list_currentBacth.get(position).getAmount().toLowerCase().indexOf(".00".toLowerCase()) != -1) {
                    String orignalAmount = list_currentBacth.get(position).getAmount().replace(".00", "");
                    userViewHolder.txtAmount.setText("₹ " + orignalAmount);
                } else {
                    userViewHolder.txtAmount.setText("₹ " + list_currentBacth.get(position).getAmount());
                }
                // Only a status equal to "Pending", in any letter case, gets the pending icon;
                // every other status shows the success icon.
                if (list_currentBacth.get(position).getStatus().equalsIgnoreCase("Pending")) {
                    userViewHolder.imgViewIcon.setImageResource(R.drawable.pending);
                } else {
                    userViewHolder.imgViewIcon.setImageResource(R.drawable.sucess);
                }

                // Takes the last four characters of the card number; a number shorter than four
                // characters is shown whole.
                int stringLength = list_currentBacth.get(position).getCardnumber().length();
                final String lastfour = list_currentBacth.get(position).getCardnumber().substring(Math.max(0, stringLength - 4), stringLength);
                userViewHolder.txtCardtype.setText(lastfour);

                // The card type picks the left-hand icon of the card-number text from cards by
                // fixed index; an unmatched type leaves the icon as it was.
                if (list_currentBacth.get(position).getCardtype().toString().equalsIgnoreCase("Master")) {
                    userViewHolder.txtCardtype.setCompoundDrawablesWithIntrinsicBounds(cards[0], 0, 0, 0);
                } else if (list_currentBacth.get(position).getCardtype().toString().equalsIgnoreCase("Visa")) {
                    userViewHolder.txtCardtype.setCompoundDrawablesWithIntrinsicBounds(cards[1], 0, 0, 0);
                } else if (list_currentBacth.get(position).getCardtype().toString().equalsIgnoreCase("Discover")) {
                    userViewHolder.txtCardtype.setCompoundDrawablesWithIntrinsicBounds(cards[2], 0, 0, 0);
                } else if (list_currentBacth.get(position).getCardtype().toString().equalsIgnoreCase("Rupay")) {
                    userViewHolder.txtCardtype.setCompoundDrawablesWithIntrinsicBounds(cards[3], 0, 0, 0);
                } else if (list_currentBacth.get(position).getCardtype().toString().equalsIgnoreCase("Maestro")) {
                    userViewHolder.txtCardtype.setCompoundDrawablesWithIntrinsicBounds(cards[4], 0, 0, 0);
                } else if (list_currentBacth.get(position).getCardtype().toString().equalsIgnoreCase("Amex")) {
                    userViewHolder.txtCardtype.setCompoundDrawablesWithIntrinsicBounds(cards[5], 0, 0, 0);
                } else if (list_currentBacth.get(position).getCardtype().toString().equalsIgnoreCase("Diners")) {
                    userViewHolder.txtCardtype.setCompoundDrawablesWithIntrinsicBounds(cards[6], 0, 0, 0);
                }
            } catch (NullPointerException e) {

            }
            userViewHolder.custom_held_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // This method will be executed once the timer is over
                        }
                    }, 1);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row's progress bar spins without showing a fixed value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Indexes 0 to 6 match, in order, the card types checked in onBindViewHolder.
     */
    private int[] cards = {
            R.drawable.card_mastercard, R.drawable.card_visa, R.drawable.card_discover, R.drawable.card_rupay,
            R.drawable.card_maestro, R.drawable.card_amexp, R.drawable.card_diners, R.drawable.card_mastercard, R.drawable.card_mastercard
    };

    @Override
    public int getItemCount() {
        return list_currentBacth.size();
    }

    /**
     * Must be called once a requested page has been handled, or no further load-more call will
     * fire.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holds the progress bar shown for null entries in the list.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View vi) {
            super(vi);
            progressBar = (ProgressBar) vi.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Caches the views of one transaction row; txtCardtype is bound to the card-number view and
     * shows the last four characters with the card icon.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout custom_held_row;
        public ImageView imgViewIcon;
        public TextView
                txtDate, txtTime,
                txtAmount, txtCardtype;

        public CurrentViewHolder(View vi) {
            super(vi);
            custom_held_row = (RelativeLayout) vi.findViewById(R.id.custom_held_row);
            txtDate = (TextView) vi.findViewById(R.id.txtDate);
            txtTime = (TextView) vi.findViewById(R.id.txtTime);
            txtAmount = (TextView) vi.findViewById(R.id.txtAmount);
            txtCardtype = (TextView) vi.findViewById(R.id.txtCardNumber);
            imgViewIcon = (ImageView) vi.findViewById(R.id.imageIcon);
        }
    }
}
