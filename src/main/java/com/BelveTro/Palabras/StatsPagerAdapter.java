/*
 * Builds the six swipeable pages of a statistics screen, one layout per position, each filled with
 * counters read from static fields of Main (positions 0–4) and GameConfig (position 5). ViewPager
 * calls instantiateItem for a position, which inflates that page's layout, applies
 * GameConfig.fontFace to its labels and writes raw totals, per-play ratios and formatted durations
 * into its value views. formatRatio, formatTime and dpToPx are shared helpers for that filling. On
 * the last page, addStatRow and createValueView add bar rows sized with maxValue. The returned
 * view is the page key, which isViewFromObject matches and destroyItem removes.
 */
package com.BelveTro.Palabras;

import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BelveTro.Palabras.GameHolder.GameConfig;
import app.puzzle.TimerBarView;

import java.text.DecimalFormat;

/**
 * The only state held is the activity reference, so nothing is cached between pages. Each page is
 * rebuilt from the static counters whenever ViewPager instantiates it, so the numbers shown are
 * those present at that moment; a counter changed later appears only once the page is instantiated
 * again.
 */
class StatsPagerAdapter extends PagerAdapter {
    /**
     * Supplies the base context for the views built in code and the resources used to look up the
     * text color; instantiateItem itself inflates through the container's context instead.
     */
    final StatsGlobales activity;

    /**
     * Only the activity is stored here; no counter is read until a page is instantiated.
     */
    StatsPagerAdapter(StatsGlobales activity) {
        this.activity = activity;
    }

    // Adds a row with a label, the value and a bar scaled against maxValue.
    private void addStatRow(LinearLayout container, String label, long value, long maxValue) {
        // A horizontal row whose three children all have zero width, so the row divides its width
        // by weight: 0.75 for the label, 0.1 for the value and 0.6 for the bar, roughly 52%, 7%
        // and 41% of the row once margins are taken off.
        LinearLayout row = new LinearLayout(activity.getBaseContext());
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView labelView = new TextView(activity.getBaseContext());
        labelView.setText(label);
        // The style is applied before the color and typeface calls, so those two later calls
        // override whatever the style sets for color and font; swapping the order would let the
        // style win.
        labelView.setTextAppearance(activity.getBaseContext(), R.style.tabletexto);
        labelView.setTextColor(activity.getResources().getColor(R.color.marron));
        labelView.setTypeface(GameConfig.fontFace, Typeface.NORMAL);
        // One line only, so a long label cannot make the row taller than its neighbours.
        labelView.setMaxLines(1);
        // The metrics come from the view's own resources and feed dpToPx, so the margin below
        // scales with screen density.
        DisplayMetrics resources = labelView.getResources().getDisplayMetrics();
        labelView.setGravity(5);
        // Zero width plus weight 0.75 makes the label the widest column; the wrap_content height
        // lets the text set the row height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.75f);
        // A 5 dp right margin keeps the label off the value column; at density 2.0 that is 10 px.
        layoutParams.setMargins(0, 0, dpToPx(5, resources), 0);
        labelView.setLayoutParams(layoutParams);
        row.addView(labelView);

        // The value column gets the same styling as the label but a weight of 0.1.
        View valueView = createValueView(value);
        row.addView(valueView);

        // Every row on a page is given the same maxValue, so bar lengths stay comparable between
        // rows; the other arguments are passed as fixed values.
        TimerBarView timerBarView = new TimerBarView(activity.getBaseContext(), 0, maxValue, value, 0L);
        // MATCH_PARENT height makes the bar take the row height, which the two text views set.
        timerBarView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.6f));
        row.addView(timerBarView);

        // Rows are appended to the end of the container, so they appear in the order addStatRow is
        // called.
        container.addView(row);
    }

    /**
     * Builds the middle column of a stat row with the same style, color, font and one-line limit
     * as the label.
     */
    private View createValueView(long value) {
        TextView valueView = new TextView(activity.getBaseContext());
        valueView.setTextAppearance(activity.getBaseContext(), R.style.tabletexto);
        valueView.setTextColor(activity.getResources().getColor(R.color.marron));
        valueView.setTypeface(GameConfig.fontFace, Typeface.NORMAL);
        // Concatenating with an empty string turns the long into its decimal text, for example 12
        // becomes "12".
        valueView.setText("" + value);
        valueView.setMaxLines(1);
        DisplayMetrics resources = valueView.getResources().getDisplayMetrics();
        valueView.setGravity(5);
        // Weight 0.1 makes this the narrowest of the three columns in the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);
        layoutParams.setMargins(0, 0, dpToPx(5, resources), 0);
        valueView.setLayoutParams(layoutParams);
        return valueView;
    }

    /**
     * Divides as float and formats with at most two fractional digits, dropping trailing zeros:
     * 7/2 gives "3.5", 10/3 gives "3.33" and 6/3 gives "3". A zero denominator returns "0" rather
     * than the infinity or NaN text that float division by zero would format to. The decimal
     * separator follows the default locale used by DecimalFormat.
     */
    private String formatRatio(long numerator, long denominator) {
        return denominator == 0 ? "0" : new DecimalFormat("####.##").format((float) numerator / denominator);
    }

    /**
     * Turns a millisecond count into "h:mm:ss", with a day count in front once the value reaches
     * one day. The milliseconds are truncated to whole seconds before anything else.
     */
    private String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        // 86400 seconds per day; hours are then taken modulo 24 and minutes and seconds modulo 60,
        // so each field stays inside its unit.
        int days = (int) (totalSeconds / 86400);
        int hours = (int) ((totalSeconds / 3600) % 24);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int seconds = (int) (totalSeconds % 60);
        String result = "";
        // Below one day (86,400,000 ms) the day count is left out: 3,725,000 ms is 3725 s and
        // gives "1:02:05". Hours are not padded.
        if (timeMs < 86400000) {
            // Putting a "0" in front and keeping the last two characters pads to two digits: 5
            // becomes "05", while 42 becomes "042" and is cut back to "42".
            String mm = ("0" + minutes).substring(("0" + minutes).length() - 2);
            String ss = ("0" + seconds).substring(("0" + seconds).length() - 2);
            result = hours + ":" + mm + ":" + ss;
        }
        // From one day up, the day count comes first with a singular or plural word: 90,061,000 ms
        // is 90061 s, which is 1 day plus 3661 s, and gives "1 día 1:01:01"; two or more days use
        // "días".
        if (timeMs >= 86400000) {
            String mm = ("0" + minutes).substring(("0" + minutes).length() - 2);
            String ss = ("0" + seconds).substring(("0" + seconds).length() - 2);
            if (days == 1) {
                result = days + " día " + hours + ":" + mm + ":" + ss;
            }
            if (days > 1) {
                result = days + " días " + hours + ":" + mm + ":" + ss;
            }
        }
        // The result starts empty and is overwritten by the branch matching timeMs; in the one-day
        // branch days is at least 1, so one of its two cases sets the text.
        return result;
    }

    /**
     * applyDimension multiplies the dp value by the display density and Math.round gives the
     * nearest whole pixel: 5 dp at density 1.5 is 7.5, which becomes 8 px.
     */
    private int dpToPx(int dp, DisplayMetrics displayMetrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    /**
     * The object passed in is the view that instantiateItem returned, so it can be cast and
     * removed straight from the pager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * The count must match the positions that getPageTitle and instantiateItem handle, 0 through
     * 5.
     */
    @Override
    public int getCount() {
        return 6;
    }

    /**
     * Titles are numbered 1 to 6 for positions 0 to 5, the same order instantiateItem uses for the
     * layouts.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "1- FORMAR PALABRAS";
            case 1:
                return "2- BUSCAR PALABRAS";
            case 2:
                return "3- ORDENAR PALABRAS";
            case 3:
                return "4- PALABRAS OCULTAS";
            case 4:
                return "5- MÁXIMAS PALABRAS";
            case 5:
                return "6- WORDLE";
            // Only reachable for a position outside 0–5.
            default:
                return "Def";
        }
    }

    /**
     * Inflates the layout for the position, sets the typeface on its fixed labels, writes the
     * counter values into the TV-numbered views, then adds the page to the pager and returns it as
     * the page key.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        // "layout_inflater" is the context service name under which the platform's LayoutInflater
        // is registered.
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService("layout_inflater");
        // The nested conditional maps position 0 to stats_globales_g1 and so on up to 5 for
        // stats_globales_g6; any other position falls through to 0, which names no layout. The
        // null root leaves the view unattached until it is added to the pager below.
        View view = layoutInflater.inflate(position != 0 ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 0 : R.layout.stats_globales_g6 : R.layout.stats_globales_g5 : R.layout.stats_globales_g4 : R.layout.stats_globales_g3 : R.layout.stats_globales_g2 : R.layout.stats_globales_g1, null);
        // The nested tests run from the outside in: the outermost else handles position 0, and
        // each deeper level handles the next position, down to the innermost test for position 5.
        // Every id looked up in a branch must exist as a TextView in that position's layout,
        // because findViewById returns null for a missing id and the chained setTypeface or
        // setText would then throw.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            // The last page is the only one filled from GameConfig instead of
                            // Main, and the only one that builds extra rows in code.
                            if (position == 5) {
                                ((TextView) view.findViewById(R.id.textView02)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView03)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView04)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView05)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView06)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView07)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView10)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView11)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView12)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView13)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView14)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView15)).setTypeface(GameConfig.fontFace);
                                ((TextView) view.findViewById(R.id.textView16)).setTypeface(GameConfig.fontFace);
                                // TV01 to TV07 show seven GameConfig values unchanged, as decimal
                                // text.
                                TextView textView = (TextView) view.findViewById(R.id.TV01);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.stageIndex);
                                textView = (TextView) view.findViewById(R.id.TV02);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.tileCount);
                                textView = (TextView) view.findViewById(R.id.TV03);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.usedSlots);
                                textView = (TextView) view.findViewById(R.id.TV04);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.variantIndex);
                                textView = (TextView) view.findViewById(R.id.TV05);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.winCount);
                                textView = (TextView) view.findViewById(R.id.TV06);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.xIndex);
                                textView = (TextView) view.findViewById(R.id.TV07);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.yieldTime);
                                textView = (TextView) view.findViewById(R.id.TV08);
                                textView.setTypeface(GameConfig.fontFace);
                                // TV08 is yieldTime divided by tileCount, for example 45 over 10
                                // gives "4.5". A zero tileCount shows "0".
                                textView.setText(formatRatio(GameConfig.yieldTime, GameConfig.tileCount));
                                // The total zapTime in milliseconds is shown as a duration.
                                String formattedZap = formatTime(GameConfig.zapTime);
                                textView = (TextView) view.findViewById(R.id.TV09);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText(formattedZap);
                                // TV10 is zapTime divided by tileCount using whole-number
                                // division, so 600,000 ms over 4 gives 150,000 ms, shown as
                                // "0:02:30". With no tiles it shows "0:00:00" instead of dividing
                                // by zero.
                                formattedZap = GameConfig.tileCount > 0 ? formatTime(GameConfig.zapTime / GameConfig.tileCount) : formatTime(0L);
                                textView = (TextView) view.findViewById(R.id.TV10);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText(formattedZap);
                                // TV11 to TV20 come in pairs: the raw total, then the same total
                                // divided by tileCount through formatRatio.
                                textView = (TextView) view.findViewById(R.id.TV11);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.attemptLimit);
                                textView = (TextView) view.findViewById(R.id.TV12);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText(formatRatio(GameConfig.attemptLimit, GameConfig.tileCount));
                                textView = (TextView) view.findViewById(R.id.TV13);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.bonusPoints);
                                textView = (TextView) view.findViewById(R.id.TV14);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText(formatRatio(GameConfig.bonusPoints, GameConfig.tileCount));
                                textView = (TextView) view.findViewById(R.id.TV15);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.cellCount);
                                textView = (TextView) view.findViewById(R.id.TV16);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText(formatRatio(GameConfig.cellCount, GameConfig.tileCount));
                                textView = (TextView) view.findViewById(R.id.TV17);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.depthLevel);
                                textView = (TextView) view.findViewById(R.id.TV18);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText(formatRatio(GameConfig.depthLevel, GameConfig.tileCount));
                                textView = (TextView) view.findViewById(R.id.TV19);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText("" + GameConfig.extraLives);
                                textView = (TextView) view.findViewById(R.id.TV20);
                                textView.setTypeface(GameConfig.fontFace);
                                textView.setText(formatRatio(GameConfig.extraLives, GameConfig.tileCount));
                                // One bar per attempt, all scaled to the largest count
                                long maxHits = maxValue(GameConfig.fieldWidth, GameConfig.groupCount, GameConfig.hintCount, GameConfig.initialLetters, GameConfig.jumpCount, GameConfig.knownCount);
                                // LLitems must exist in stats_globales_g6; the rows are added
                                // after any children the layout already holds.
                                LinearLayout llItems = (LinearLayout) view.findViewById(R.id.LLitems);
                                // Every row shares maxHits as its scale. With counts 3, 8, 5, 0, 0
                                // and 1 the maximum is 8, so the second row's bar is the reference
                                // and the others are measured against 8.
                                addStatRow(llItems, "Aciertos en intento 1:", GameConfig.fieldWidth, maxHits);
                                addStatRow(llItems, "Aciertos en intento 2:", GameConfig.groupCount, maxHits);
                                addStatRow(llItems, "Aciertos en intento 3:", GameConfig.hintCount, maxHits);
                                addStatRow(llItems, "Aciertos en intento 4:", GameConfig.initialLetters, maxHits);
                                addStatRow(llItems, "Aciertos en intento 5:", GameConfig.jumpCount, maxHits);
                                addStatRow(llItems, "Aciertos en intento 6:", GameConfig.knownCount, maxHits);
                            }
                        } else {
                            ((TextView) view.findViewById(R.id.textView02)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView03)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView04)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView05)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView06)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView07)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView08)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView09)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView10)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView11)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView12)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView13)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView14)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView15)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView16)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView17)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView18)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView19)).setTypeface(GameConfig.fontFace);
                            ((TextView) view.findViewById(R.id.textView20)).setTypeface(GameConfig.fontFace);
                            // Position 4 reads the Main.mode5 fields; they are read through
                            // toString, so each must be non-null when the page is built or the
                            // call throws.
                            TextView textView = (TextView) view.findViewById(R.id.TV01);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(Main.mode5Retries.toString());
                            textView = (TextView) view.findViewById(R.id.TV02);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(Main.mode5Plays.toString());
                            textView = (TextView) view.findViewById(R.id.TV03);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(Main.mode5WinsLevel1.toString());
                            textView = (TextView) view.findViewById(R.id.TV04);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(Main.mode5WinsLevel2.toString());
                            textView = (TextView) view.findViewById(R.id.TV05);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(Main.mode5WinsLevel3.toString());
                            textView = (TextView) view.findViewById(R.id.TV06);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(Main.mode5WinsLevel4.toString());
                            textView = (TextView) view.findViewById(R.id.TV07);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(Main.mode5Points.toString());
                            textView = (TextView) view.findViewById(R.id.TV08);
                            textView.setTypeface(GameConfig.fontFace);
                            // TV08 is points per play; a play count of zero shows "0".
                            textView.setText(formatRatio(Main.mode5Points.longValue(), Main.mode5Plays));
                            String formattedTime = formatTime(Main.mode5Time);
                            textView = (TextView) view.findViewById(R.id.TV09);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formattedTime);
                            // TV10 is the average time per play, using whole-number millisecond
                            // division, with a zero-plays guard that shows "0:00:00".
                            formattedTime = Main.mode5Plays > 0 ? formatTime(Main.mode5Time / Main.mode5Plays) : formatTime(0L);
                            textView = (TextView) view.findViewById(R.id.TV10);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formattedTime);
                            textView = (TextView) view.findViewById(R.id.TV11);
                            textView.setTypeface(GameConfig.fontFace);
                            // TV11 to TV14 are two pairs of a raw total and that total per play.
                            textView.setText(Main.mode5FieldU.toString());
                            textView = (TextView) view.findViewById(R.id.TV12);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formatRatio(Main.mode5FieldU.longValue(), Main.mode5Plays));
                            textView = (TextView) view.findViewById(R.id.TV13);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(Main.mode5FieldV.toString());
                            textView = (TextView) view.findViewById(R.id.TV14);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formatRatio(Main.mode5FieldV.longValue(), Main.mode5Plays));
                            textView = (TextView) view.findViewById(R.id.TV15);
                            textView.setTypeface(GameConfig.fontFace);
                            // Adds the six entries at indexes 2 to 7 of each array, so both arrays
                            // need at least eight entries; indexes 0 and 1 are not read here.
                            long successes = Main.mode5LongArrayW[2] + Main.mode5LongArrayW[3] + Main.mode5LongArrayW[4] + Main.mode5LongArrayW[5] + Main.mode5LongArrayW[6] + Main.mode5LongArrayW[7];
                            // attempts is the sum over the same indexes of the second array, so it
                            // pairs with successes entry by entry.
                            long attempts = Main.mode5LongArrayX[2] + Main.mode5LongArrayX[3] + Main.mode5LongArrayX[4] + Main.mode5LongArrayX[5] + Main.mode5LongArrayX[6] + Main.mode5LongArrayX[7];
                            // With no attempts only the bare count is shown. Otherwise the text is
                            // "successes/attempts  (p%)", where p is formatRatio(successes*100,
                            // attempts): 30 over 40 gives 3000/40 = 75, shown as "30/40  (75%)",
                            // and 1 over 3 gives "33.33%".
                            if (attempts == 0) {
                                textView.setText(Long.toString(successes));
                            } else {
                                textView.setText(successes + "/" + attempts + "  (" + formatRatio(successes * 100, attempts) + "%)");
                            }
                            textView = (TextView) view.findViewById(R.id.TV16);
                            textView.setTypeface(GameConfig.fontFace);
                            // TV16 is the summed count per play.
                            textView.setText(formatRatio(successes, Main.mode5Plays));
                            textView = (TextView) view.findViewById(R.id.TV17);
                            textView.setTypeface(GameConfig.fontFace);
                            // TV17 to TV28 repeat the same format once for each index from 2 to 7,
                            // in pairs: the "count/attempts (p%)" text, then the count per play.
                            // The zero test on the attempts entry again avoids a ratio over zero.
                            String statText = Main.mode5LongArrayX[2] == 0 ? Main.mode5LongArrayW[2].toString() : Main.mode5LongArrayW[2].toString() + "/" + Main.mode5LongArrayX[2] + "  (" + formatRatio(Main.mode5LongArrayW[2] * 100, Main.mode5LongArrayX[2]) + "%)";
                            textView.setText(statText);
                            textView = (TextView) view.findViewById(R.id.TV18);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formatRatio(Main.mode5LongArrayW[2], Main.mode5Plays));
                            textView = (TextView) view.findViewById(R.id.TV19);
                            textView.setTypeface(GameConfig.fontFace);
                            // Same format for index 3 in TV19, with the per-play figure in TV20.
                            statText = Main.mode5LongArrayX[3] == 0 ? Main.mode5LongArrayW[3].toString() : Main.mode5LongArrayW[3].toString() + "/" + Main.mode5LongArrayX[3] + "  (" + formatRatio(Main.mode5LongArrayW[3] * 100, Main.mode5LongArrayX[3]) + "%)";
                            textView.setText(statText);
                            textView = (TextView) view.findViewById(R.id.TV20);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formatRatio(Main.mode5LongArrayW[3], Main.mode5Plays));
                            textView = (TextView) view.findViewById(R.id.TV21);
                            textView.setTypeface(GameConfig.fontFace);
                            // Same format for index 4 in TV21, with the per-play figure in TV22.
                            statText = Main.mode5LongArrayX[4] == 0 ? Main.mode5LongArrayW[4].toString() : Main.mode5LongArrayW[4].toString() + "/" + Main.mode5LongArrayX[4] + "  (" + formatRatio(Main.mode5LongArrayW[4] * 100, Main.mode5LongArrayX[4]) + "%)";
                            textView.setText(statText);
                            textView = (TextView) view.findViewById(R.id.TV22);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formatRatio(Main.mode5LongArrayW[4], Main.mode5Plays));
                            textView = (TextView) view.findViewById(R.id.TV23);
                            textView.setTypeface(GameConfig.fontFace);
                            // Same format for index 5 in TV23, with the per-play figure in TV24.
                            statText = Main.mode5LongArrayX[5] == 0 ? Main.mode5LongArrayW[5].toString() : Main.mode5LongArrayW[5].toString() + "/" + Main.mode5LongArrayX[5] + "  (" + formatRatio(Main.mode5LongArrayW[5] * 100, Main.mode5LongArrayX[5]) + "%)";
                            textView.setText(statText);
                            textView = (TextView) view.findViewById(R.id.TV24);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formatRatio(Main.mode5LongArrayW[5], Main.mode5Plays));
                            textView = (TextView) view.findViewById(R.id.TV25);
                            textView.setTypeface(GameConfig.fontFace);
                            // Same format for index 6 in TV25, with the per-play figure in TV26.
                            statText = Main.mode5LongArrayX[6] == 0 ? Main.mode5LongArrayW[6].toString() : Main.mode5LongArrayW[6].toString() + "/" + Main.mode5LongArrayX[6] + "  (" + formatRatio(Main.mode5LongArrayW[6] * 100, Main.mode5LongArrayX[6]) + "%)";
                            textView.setText(statText);
                            textView = (TextView) view.findViewById(R.id.TV26);
                            textView.setTypeface(GameConfig.fontFace);
                            textView.setText(formatRatio(Main.mode5LongArrayW[6], Main.mode5Plays));
                            textView = (TextView) view.findViewById(R.id.TV27);
                            textView.setTypeface(GameConfig.fontFace);
                            // Same format for index 7 in TV27.
                            statText = Main.mode5LongArrayX[7] == 0 ? Main.mode5LongArrayW[7].toString() : Main.mode5LongArrayW[7].toString() + "/" + Main.mode5LongArrayX[7] + "  (" + formatRatio(Main.mode5LongArrayW[7] * 100, Main.mode5LongArrayX[7]) + "%)";
                            textView.setText(statText);
                            textView = (TextView) view.findViewById(R.id.TV28);
                            textView.setTypeface(GameConfig.fontFace);
                            // Unlike the other per-index rows, TV28 divides the index 7 count by
                            // Main.mode5WordsOfLength7 rather than by Main.mode5Plays.
                            textView.setText(formatRatio(Main.mode5LongArrayW[7], Main.mode5WordsOfLength7.intValue()));
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.textView02)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView03)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView04)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView05)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView06)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView07)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView08)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView09)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView10)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView11)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView12)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView13)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView14)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView15)).setTypeface(GameConfig.fontFace);
                        ((TextView) view.findViewById(R.id.textView16)).setTypeface(GameConfig.fontFace);
                        // Position 3 reads the Main.mode4 fields in the same TV01–TV10 order as
                        // the other Main-backed pages: retries, plays, four level counts, points,
                        // points per play, total time and time per play.
                        TextView textView = (TextView) view.findViewById(R.id.TV01);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4Retries.toString());
                        textView = (TextView) view.findViewById(R.id.TV02);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4Plays.toString());
                        textView = (TextView) view.findViewById(R.id.TV03);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4WinsLevel1.toString());
                        textView = (TextView) view.findViewById(R.id.TV04);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4WinsLevel2.toString());
                        textView = (TextView) view.findViewById(R.id.TV05);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4WinsLevel3.toString());
                        textView = (TextView) view.findViewById(R.id.TV06);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4WinsLevel4.toString());
                        textView = (TextView) view.findViewById(R.id.TV07);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4Points.toString());
                        textView = (TextView) view.findViewById(R.id.TV08);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(formatRatio(Main.mode4Points.longValue(), Main.mode4Plays));
                        String formattedTime = formatTime(Main.mode4Time);
                        textView = (TextView) view.findViewById(R.id.TV09);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(formattedTime);
                        // Average time per play with the same zero guard as the other pages;
                        // integer division drops any leftover milliseconds.
                        formattedTime = Main.mode4Plays > 0 ? formatTime(Main.mode4Time / Main.mode4Plays) : formatTime(0L);
                        textView = (TextView) view.findViewById(R.id.TV10);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(formattedTime);
                        // TV11 to TV20 are five pairs, each a raw Main.mode4 total followed by
                        // that total per play.
                        textView = (TextView) view.findViewById(R.id.TV11);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4FieldH.toString());
                        textView = (TextView) view.findViewById(R.id.TV12);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(formatRatio(Main.mode4FieldH.longValue(), Main.mode4Plays));
                        textView = (TextView) view.findViewById(R.id.TV13);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4FieldI.toString());
                        textView = (TextView) view.findViewById(R.id.TV14);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(formatRatio(Main.mode4FieldI.longValue(), Main.mode4Plays));
                        textView = (TextView) view.findViewById(R.id.TV15);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4FieldJ.toString());
                        textView = (TextView) view.findViewById(R.id.TV16);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(formatRatio(Main.mode4FieldJ.longValue(), Main.mode4Plays));
                        textView = (TextView) view.findViewById(R.id.TV17);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4FieldP.toString());
                        textView = (TextView) view.findViewById(R.id.TV18);
                        textView.setTypeface(GameConfig.fontFace);
                        // Here the field is passed straight to formatRatio and unboxed to long,
                        // while the earlier rows call longValue; both give the same number.
                        textView.setText(formatRatio(Main.mode4FieldP, Main.mode4Plays));
                        textView = (TextView) view.findViewById(R.id.TV19);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(Main.mode4FieldK.toString());
                        textView = (TextView) view.findViewById(R.id.TV20);
                        textView.setTypeface(GameConfig.fontFace);
                        textView.setText(formatRatio(Main.mode4FieldK, Main.mode4Plays));
                    }
                } else {
                    ((TextView) view.findViewById(R.id.textView02)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView03)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView04)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView05)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView06)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView07)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView08)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView09)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView10)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView11)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView12)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView13)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView14)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView15)).setTypeface(GameConfig.fontFace);
                    ((TextView) view.findViewById(R.id.textView16)).setTypeface(GameConfig.fontFace);
                    // Position 2 fills the shared first ten values from the Main.mode3 fields,
                    // then five total and per-play pairs in TV11 to TV20.
                    TextView textView = (TextView) view.findViewById(R.id.TV01);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3Retries.toString());
                    textView = (TextView) view.findViewById(R.id.TV02);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3Plays.toString());
                    textView = (TextView) view.findViewById(R.id.TV03);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3WinsLevel1.toString());
                    textView = (TextView) view.findViewById(R.id.TV04);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3WinsLevel2.toString());
                    textView = (TextView) view.findViewById(R.id.TV05);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3WinsLevel3.toString());
                    textView = (TextView) view.findViewById(R.id.TV06);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3WinsLevel4.toString());
                    textView = (TextView) view.findViewById(R.id.TV07);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3Points.toString());
                    textView = (TextView) view.findViewById(R.id.TV08);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(formatRatio(Main.mode3Points.longValue(), Main.mode3Plays));
                    String formattedTime = formatTime(Main.mode3Time);
                    textView = (TextView) view.findViewById(R.id.TV09);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(formattedTime);
                    // Time per play for this page; zero plays shows "0:00:00".
                    formattedTime = Main.mode3Plays > 0 ? formatTime(Main.mode3Time / Main.mode3Plays) : formatTime(0L);
                    textView = (TextView) view.findViewById(R.id.TV10);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(formattedTime);
                    textView = (TextView) view.findViewById(R.id.TV11);
                    textView.setTypeface(GameConfig.fontFace);
                    // Each total below is followed by the same total divided by the play count, so
                    // a zero play count shows "0" for every ratio.
                    textView.setText(Main.mode3FieldU.toString());
                    textView = (TextView) view.findViewById(R.id.TV12);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(formatRatio(Main.mode3FieldU.longValue(), Main.mode3Plays));
                    textView = (TextView) view.findViewById(R.id.TV13);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3FieldV.toString());
                    textView = (TextView) view.findViewById(R.id.TV14);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(formatRatio(Main.mode3FieldV.longValue(), Main.mode3Plays));
                    textView = (TextView) view.findViewById(R.id.TV15);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3FieldW.toString());
                    textView = (TextView) view.findViewById(R.id.TV16);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(formatRatio(Main.mode3FieldW.longValue(), Main.mode3Plays));
                    textView = (TextView) view.findViewById(R.id.TV17);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3FieldX.toString());
                    textView = (TextView) view.findViewById(R.id.TV18);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(formatRatio(Main.mode3FieldX.longValue(), Main.mode3Plays));
                    textView = (TextView) view.findViewById(R.id.TV19);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(Main.mode3FieldY.toString());
                    textView = (TextView) view.findViewById(R.id.TV20);
                    textView.setTypeface(GameConfig.fontFace);
                    textView.setText(formatRatio(Main.mode3FieldY, Main.mode3Plays));
                }
            } else {
                ((TextView) view.findViewById(R.id.textView02)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView03)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView04)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView05)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView06)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView07)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView08)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView09)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView10)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView11)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView12)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView13)).setTypeface(GameConfig.fontFace);
                ((TextView) view.findViewById(R.id.textView14)).setTypeface(GameConfig.fontFace);
                // Position 1 has the shortest layout: the shared first ten values from the
                // Main.mode2 fields and then three total and per-play pairs, ending at TV16.
                TextView textView = (TextView) view.findViewById(R.id.TV01);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2Retries.toString());
                textView = (TextView) view.findViewById(R.id.TV02);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2Plays.toString());
                textView = (TextView) view.findViewById(R.id.TV03);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2WinsLevel1.toString());
                textView = (TextView) view.findViewById(R.id.TV04);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2WinsLevel2.toString());
                textView = (TextView) view.findViewById(R.id.TV05);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2WinsLevel3.toString());
                textView = (TextView) view.findViewById(R.id.TV06);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2WinsLevel4.toString());
                textView = (TextView) view.findViewById(R.id.TV07);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2Points.toString());
                textView = (TextView) view.findViewById(R.id.TV08);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(formatRatio(Main.mode2Points.longValue(), Main.mode2Plays));
                String formattedTime = formatTime(Main.mode2Time);
                textView = (TextView) view.findViewById(R.id.TV09);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(formattedTime);
                // Time per play, guarded for zero plays as on the other pages.
                formattedTime = Main.mode2Plays > 0 ? formatTime(Main.mode2Time / Main.mode2Plays) : formatTime(0L);
                textView = (TextView) view.findViewById(R.id.TV10);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(formattedTime);
                textView = (TextView) view.findViewById(R.id.TV11);
                textView.setTypeface(GameConfig.fontFace);
                // TV11 to TV16 are three pairs of a raw Main.mode2 total and that total per play.
                textView.setText(Main.mode2FieldJ.toString());
                textView = (TextView) view.findViewById(R.id.TV12);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(formatRatio(Main.mode2FieldJ.longValue(), Main.mode2Plays));
                textView = (TextView) view.findViewById(R.id.TV13);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2FieldK.toString());
                textView = (TextView) view.findViewById(R.id.TV14);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(formatRatio(Main.mode2FieldK.longValue(), Main.mode2Plays));
                textView = (TextView) view.findViewById(R.id.TV15);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(Main.mode2FieldL.toString());
                textView = (TextView) view.findViewById(R.id.TV16);
                textView.setTypeface(GameConfig.fontFace);
                textView.setText(formatRatio(Main.mode2FieldL, Main.mode2Plays));
            }
        } else {
            ((TextView) view.findViewById(R.id.textView02)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView03)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView04)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView05)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView06)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView07)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView08)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView09)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView10)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView11)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView12)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView13)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView14)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView15)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView16)).setTypeface(GameConfig.fontFace);
            ((TextView) view.findViewById(R.id.textView17)).setTypeface(GameConfig.fontFace);
            // Position 0 has the longest Main-backed layout: the shared first ten values from the
            // Main.mode1 fields and then six total and per-play pairs, ending at TV22.
            TextView textView = (TextView) view.findViewById(R.id.TV01);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1Retries.toString());
            textView = (TextView) view.findViewById(R.id.TV02);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1Plays.toString());
            textView = (TextView) view.findViewById(R.id.TV03);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1WinsLevel1.toString());
            textView = (TextView) view.findViewById(R.id.TV04);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1WinsLevel2.toString());
            textView = (TextView) view.findViewById(R.id.TV05);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1WinsLevel3.toString());
            textView = (TextView) view.findViewById(R.id.TV06);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1WinsLevel4.toString());
            textView = (TextView) view.findViewById(R.id.TV07);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1Points.toString());
            textView = (TextView) view.findViewById(R.id.TV08);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formatRatio(Main.mode1Points.longValue(), Main.mode1Plays));
            String formattedTime = formatTime(Main.mode1Time);
            textView = (TextView) view.findViewById(R.id.TV09);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formattedTime);
            // Time per play, guarded for zero plays; 90,000 ms over 3 plays gives 30,000 ms, shown
            // as "0:00:30".
            formattedTime = Main.mode1Plays > 0 ? formatTime(Main.mode1Time / Main.mode1Plays) : formatTime(0L);
            textView = (TextView) view.findViewById(R.id.TV10);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formattedTime);
            textView = (TextView) view.findViewById(R.id.TV11);
            textView.setTypeface(GameConfig.fontFace);
            // TV11 to TV22 are six pairs, each a raw Main.mode1 total followed by that total per
            // play through formatRatio.
            textView.setText(Main.mode1FieldV.toString());
            textView = (TextView) view.findViewById(R.id.TV12);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formatRatio(Main.mode1FieldV.longValue(), Main.mode1Plays));
            textView = (TextView) view.findViewById(R.id.TV13);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1FieldW.toString());
            textView = (TextView) view.findViewById(R.id.TV14);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formatRatio(Main.mode1FieldW.longValue(), Main.mode1Plays));
            textView = (TextView) view.findViewById(R.id.TV15);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1FieldX.toString());
            textView = (TextView) view.findViewById(R.id.TV16);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formatRatio(Main.mode1FieldX.longValue(), Main.mode1Plays));
            textView = (TextView) view.findViewById(R.id.TV17);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1FieldY.toString());
            textView = (TextView) view.findViewById(R.id.TV18);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formatRatio(Main.mode1FieldY.longValue(), Main.mode1Plays));
            textView = (TextView) view.findViewById(R.id.TV19);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1FieldZ.toString());
            textView = (TextView) view.findViewById(R.id.TV20);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formatRatio(Main.mode1FieldZ.longValue(), Main.mode1Plays));
            textView = (TextView) view.findViewById(R.id.TV21);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(Main.mode1FieldA.toString());
            textView = (TextView) view.findViewById(R.id.TV22);
            textView.setTypeface(GameConfig.fontFace);
            textView.setText(formatRatio(Main.mode1FieldA, Main.mode1Plays));
        }
        ((ViewPager) container).addView(view, 0);
        // The view was inserted at index 0 of the pager just above; returning the same view makes
        // it the key that isViewFromObject matches and destroyItem removes.
        return view;
    }

    /**
     * The key returned by instantiateItem is the page view itself, so matching is a plain identity
     * check.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Nothing is saved, because every page is rebuilt from the static counters when it is
     * instantiated again.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Returns the largest of the numbers given, or -1 when none are given. The -1 start acts as a
     * marker for "nothing taken yet", so the first number is always taken whatever its value. For
     * example, 3, 8 and 5 give 8.
     */
    public long maxValue(long... numbers) {
        long maxValue = -1;
        for (long number : numbers) {
            // The marker test also fires whenever the running maximum equals -1; otherwise a
            // number replaces it only when strictly larger, so ties keep the earlier value.
            if (maxValue == -1 || number > maxValue) {
                maxValue = number;
            }
        }
        // For the bar rows this is the largest of the six attempt counts, shared as the scale of
        // every bar.
        return maxValue;
    }
}
