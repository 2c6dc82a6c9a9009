/* Stand-in for IndexableRecyclerView's IndexableLayout (library not served by any registry): a
 * RecyclerView listing header-adapter rows first, then the IndexableAdapter's items grouped under
 * title rows by the initial letter of getFieldIndexBy() (Chinese text by its pinyin initial when the
 * runtime has ICU's Han-Latin transliterator, anything else under '#'), with a letter bar on the
 * right that jumps to a group and, after setOverlayStyle_Center(), shows the letter in the middle. */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * No title row stays pinned at the top while the list scrolls here, unlike the library's
 * IndexableLayout, which keeps the current group's title stuck at the top by default.
 */
public class IndexableLayout extends FrameLayout {
    /** Within a letter group: keep the given order (MODE_FAST), sort by full pinyin, or no sorting. */
    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    private static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 2;

    private final RecyclerView mRecycler;
    private final IndexBar mIndexBar;
    private TextView mOverlay;
    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaders = new ArrayList<>();
    private final List<Row> mRows = new ArrayList<>();
    private final Map<String, Integer> mIndexPositions = new LinkedHashMap<>();
    private final RowAdapter mRowAdapter = new RowAdapter();
    private int mCompareMode = MODE_FAST;
    private static Object sTransliterator;

    private static class Row {
        int type;
        String title;
        Object data;
        int originalPosition = -1;
        IndexableHeaderAdapter header;
    }

    private static class Entry {
        String pinyin;
        int original;
        IndexableEntity entity;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes reach only FrameLayout here. The library's IndexableLayout also reads its own
     * indexBar attributes for the bar's text size, colours and background.
     */
    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mRowAdapter);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mRows.get(position).type == TYPE_CONTENT ? 1 : grid.getSpanCount();
                }
            });
        }
        mRecycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.setObserver(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter adapter) {
        mHeaders.add(adapter);
        rebuild();
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    /** While a letter of the index bar is touched, it is shown large in the middle of the layout. */
    public void setOverlayStyle_Center() {
        if (mOverlay != null) {
            return;
        }
        mOverlay = new TextView(getContext());
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(36);
        mOverlay.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        mOverlay.setBackground(background);
        mOverlay.setVisibility(GONE);
        addView(mOverlay, new LayoutParams(dp(70), dp(70), Gravity.CENTER));
    }

    private void rebuild() {
        mRows.clear();
        mIndexPositions.clear();
        for (IndexableHeaderAdapter header : mHeaders) {
            if (header.getIndex() != null && !header.getIndex().isEmpty()) {
                mIndexPositions.put(header.getIndex(), mRows.size());
            }
            if (header.getIndexTitle() != null) {
                addRow(TYPE_TITLE, header.getIndexTitle(), null, -1, null);
            }
            for (Object data : header.getDatas()) {
                addRow(header.getItemViewType(), null, data, -1, header);
            }
        }
        if (mAdapter != null) {
            @SuppressWarnings("unchecked")
            List<? extends IndexableEntity> datas = mAdapter.getDatas();
            for (Map.Entry<String, List<Entry>> group : group(datas).entrySet()) {
                mIndexPositions.put(group.getKey(), mRows.size());
                addRow(TYPE_TITLE, group.getKey(), null, -1, null);
                for (Entry entry : group.getValue()) {
                    addRow(TYPE_CONTENT, null, entry.entity, entry.original, null);
                }
            }
        }
        mRowAdapter.notifyDataSetChanged();
        mIndexBar.setIndexes(new ArrayList<>(mIndexPositions.keySet()));
    }

    private void addRow(int type, String title, Object data, int originalPosition, IndexableHeaderAdapter header) {
        Row row = new Row();
        row.type = type;
        row.title = title;
        row.data = data;
        row.originalPosition = originalPosition;
        row.header = header;
        mRows.add(row);
    }

    /** Letter groups A..Z then '#', each in the order the compare mode asks for. */
    private Map<String, List<Entry>> group(List<? extends IndexableEntity> datas) {
        TreeMap<String, List<Entry>> groups = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b);
            }
        });
        for (int i = 0; i < datas.size(); i++) {
            Entry entry = new Entry();
            entry.entity = datas.get(i);
            entry.original = i;
            entry.pinyin = toPinyin(entry.entity.getFieldIndexBy());
            entry.entity.setFieldPinyinIndexBy(entry.pinyin);
            char first = entry.pinyin.isEmpty() ? '#' : entry.pinyin.charAt(0);
            String key = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            List<Entry> list = groups.get(key);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(key, list);
            }
            list.add(entry);
        }
        if (mCompareMode == MODE_ALL_LETTERS) {
            for (List<Entry> list : groups.values()) {
                Collections.sort(list, new Comparator<Entry>() {
                    @Override
                    public int compare(Entry a, Entry b) {
                        return a.pinyin.compareTo(b.pinyin);
                    }
                });
            }
        }
        return groups;
    }

    /** Upper-case latin spelling of text; Chinese characters become pinyin where ICU can do it. */
    static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String latin = text.trim();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (sTransliterator == null) {
                    sTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                latin = ((android.icu.text.Transliterator) sTransliterator).transliterate(latin);
            } catch (Throwable ignored) {
                // no ICU transliteration here: non-latin text falls under '#'
            }
        }
        return latin.toUpperCase(Locale.ROOT);
    }

    private void scrollToIndex(String index) {
        Integer position = mIndexPositions.get(index);
        if (position == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecycler.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecycler.scrollToPosition(position);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            Row row = mRows.get(position);
                            listener.onItemClick(v, row.originalPosition, position, row.data);
                        }
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter header : mHeaders) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("unknown view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
            } else {
                row.header.onBindContentViewHolder(holder, row.data);
            }
        }
    }

    /** Vertical strip of the indexes; touching one scrolls the list to it. */
    private class IndexBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mIndexes = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        void setIndexes(List<String> indexes) {
            mIndexes = indexes;
            setVisibility(indexes.isEmpty() ? GONE : VISIBLE);
            requestLayout();
            invalidate();
        }

        private float itemHeight() {
            return Math.min(mPaint.getTextSize() * 1.5f, (float) getHeight() / Math.max(1, mIndexes.size()));
        }

        private float top() {
            return (getHeight() - itemHeight() * mIndexes.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float item = itemHeight();
            float y = top();
            for (String index : mIndexes) {
                canvas.drawText(index, getWidth() / 2f, y + item / 2 + mPaint.getTextSize() / 3, mPaint);
                y += item;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mIndexes.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mOverlay != null) {
                    mOverlay.setVisibility(GONE);
                }
                return true;
            }
            int i = (int) ((event.getY() - top()) / itemHeight());
            String index = mIndexes.get(Math.max(0, Math.min(mIndexes.size() - 1, i)));
            scrollToIndex(index);
            if (mOverlay != null) {
                mOverlay.setText(index);
                mOverlay.setVisibility(VISIBLE);
            }
            return true;
        }
    }
}
