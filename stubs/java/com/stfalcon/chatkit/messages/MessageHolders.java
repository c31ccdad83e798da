// Stand-in for ChatKit (com.stfalcon.chatkit), a small local replacement: the library is not served.
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;

/**
 * Which layout and holder class show incoming and outgoing text messages. Holder classes are created by
 * reflection with a (View, Object payload) or a (View) constructor.
 */
public class MessageHolders {
    @SuppressWarnings({"unchecked", "rawtypes"})
    Class<? extends BaseMessageViewHolder<? extends IMessage>> incomingTextHolder = (Class) IncomingTextMessageViewHolder.class;
    /**
     * This stays 0 until setIncomingTextLayout is called, unlike ChatKit's MessageHolders, which
     * starts out with its own incoming text layout.
     */
    int incomingTextLayout;
    @SuppressWarnings({"unchecked", "rawtypes"})
    Class<? extends BaseMessageViewHolder<? extends IMessage>> outcomingTextHolder = (Class) OutcomingTextMessageViewHolder.class;
    /**
     * This stays 0 until setOutcomingTextLayout is called, unlike ChatKit's MessageHolders, which
     * starts out with its own outgoing text layout.
     */
    int outcomingTextLayout;

    public MessageHolders setIncomingTextHolder(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder) {
        incomingTextHolder = holder;
        return this;
    }

    public MessageHolders setIncomingTextLayout(int layout) {
        incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextHolder(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder) {
        outcomingTextHolder = holder;
        return this;
    }

    public MessageHolders setOutcomingTextLayout(int layout) {
        outcomingTextLayout = layout;
        return this;
    }

    /** Base of message holders; the adapter sets the image loader before binding. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        protected static String formatTime(IMessage message) {
            return message.getCreatedAt() != null ? DateFormat.format("HH:mm", message.getCreatedAt()).toString() : "";
        }
    }

    /** Shows text, time and the author's avatar in the views with the ChatKit ids, when present. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView text;
        protected TextView time;
        protected ImageView userAvatar;

        public IncomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = itemView.findViewById(R.id.bubble);
            text = itemView.findViewById(R.id.messageText);
            time = itemView.findViewById(R.id.messageTime);
            userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            if (time != null) {
                time.setText(formatTime(message));
            }
            // The stub only skips loading when there is no loader or user. It never changes the
            // avatar view's visibility, whereas ChatKit's incoming holder hides that view when
            // there is no loader or the avatar URL is empty.
            if (userAvatar != null && imageLoader != null && message.getUser() != null) {
                imageLoader.loadImage(userAvatar, message.getUser().getAvatar(), null);
            }
        }
    }

    /** Shows text and time in the views with the ChatKit ids, when present. */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView text;
        protected TextView time;

        public OutcomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = itemView.findViewById(R.id.bubble);
            text = itemView.findViewById(R.id.messageText);
            time = itemView.findViewById(R.id.messageTime);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            if (time != null) {
                time.setText(formatTime(message));
            }
        }
    }
}
