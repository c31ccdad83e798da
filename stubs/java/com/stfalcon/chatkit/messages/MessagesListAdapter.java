// Stand-in for ChatKit (com.stfalcon.chatkit), a small local replacement: the library is not served.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages, newest first (position 0, shown at the bottom by MessagesList). Messages whose user id is
 * senderId use the outgoing layout and holder, others the incoming ones.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<MESSAGE>> {
    private static final int INCOMING = 1;
    private static final int OUTCOMING = 2;

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private OnMessageClickListener<MESSAGE> onMessageClickListener;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(), imageLoader);
    }

    /** Adds a new message at the start (the newest end). */
    public void addToStart(MESSAGE message, boolean scroll) {
        // The scroll flag is ignored here, unlike ChatKit, where true scrolls the list back to
        // position 0. No date header is inserted ahead of the message either.
        items.add(0, message);
        notifyItemInserted(0);
    }

    /** Adds older messages after the last one; reverse first when they are given oldest first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        // No date headers are generated between messages of different days, unlike ChatKit, so
        // each item here is a message.
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    /** Replaces the message with the same id; false when there is none. */
    public boolean update(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(message.getId())) {
                items.set(i, message);
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    /** Replaces the message with the same id, or adds it at the start. */
    public void upsert(MESSAGE message) {
        if (!update(message)) {
            addToStart(message, false);
        }
    }

    public int getMessagesCount() {
        return items.size();
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        onMessageClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = items.get(position);
        return message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId()) ? OUTCOMING : INCOMING;
    }

    @Override
    @SuppressWarnings("unchecked")
    public MessageHolders.BaseMessageViewHolder<MESSAGE> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the incoming and outgoing text layouts and holders are used: this stub has no
        // image-message or date-header view types, which ChatKit's adapter creates.
        boolean outcoming = viewType == OUTCOMING;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(outcoming ? holders.outcomingTextLayout : holders.incomingTextLayout, parent, false);
        Class<?> holderClass = outcoming ? holders.outcomingTextHolder : holders.incomingTextHolder;
        try {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                return (MessageHolders.BaseMessageViewHolder<MESSAGE>) constructor.newInstance(view, null);
            } catch (NoSuchMethodException e) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (MessageHolders.BaseMessageViewHolder<MESSAGE>) constructor.newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(MessageHolders.BaseMessageViewHolder<MESSAGE> holder, int position) {
        final MESSAGE message = items.get(position);
        holder.imageLoader = imageLoader;
        holder.onBind(message);
        holder.itemView.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onMessageClick(message);
            }
        });
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }
}
