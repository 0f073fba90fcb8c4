/*
 * Supplies the eleven pages of a swipeable help screen to a ViewPager, with one fixed title and
 * one layout resource per page position. When the pager asks for a page, instantiateItem inflates
 * the layout picked by position, then looks up that page's text views by id and gives each the
 * shared game typeface from GameHolder.GameState.fontFace, bolding headings. A few pages also get
 * text set in code. The inflated view goes into the pager and is returned as its own key, which
 * isViewFromObject matches by identity and destroyItem removes again. Positions 0 to 10 must agree
 * across getCount, getPageTitle and both switches in instantiateItem.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Fixed-size pager adapter whose page set never changes at runtime, so it never needs to signal
 * data changes. Page content lives in the layout resources; the adapter only chooses a layout and
 * styles its text views, so adding a page means touching getCount, getPageTitle and both position
 * switches together.
 */
class HelpPagerAdapter extends PagerAdapter {
    /**
     * Screen reference handed in by the creator; being final, it stays the same object for the
     * adapter's whole life.
     */
    final ayuda helpScreen;

    /**
     * Takes the screen that owns the pager and keeps it in the final field; no views are built
     * here, since pages are inflated on demand.
     */
    HelpPagerAdapter(ayuda helpScreenArg) {
        // Plain assignment with no null check, so a null argument is stored as is.
        helpScreen = helpScreenArg;
    }

    //---destroy the item---
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    //---number of pages---
    @Override
    public int getCount() {
        // Page count the ViewPager relies on to bound positions: it only asks for positions 0
        // through 10, which are exactly the cases both switches handle. Raising this without
        // adding matching cases would make getPageTitle answer "Def" and leave the layout id at
        // zero for the new position.
        return (11);
    }

    //---return the title of each page---
    @Override
    public CharSequence getPageTitle(int position) {
        // Maps each position to the heading shown for it, for example in a tab strip attached to
        // the pager. Each case returns at once, so no break statements are needed and nothing
        // falls through.
        switch (position) {
            // Position 0 is the introductory page, shown before the numbered game pages; its
            // layout is ayuda01 in instantiateItem.
            case 0:
                return "ANTES DE JUGAR";
            case 1:
                // Positions 1 to 6 carry numbers 1 to 6 in their titles, so a title's number
                // equals its position; the layout suffix is one higher, so position 1 uses
                // ayuda02.
                return "1- FORMAR PALABRAS";
            case 2:
                return "2- BUSCAR PALABRAS";
            case 3:
                return "3- ORDENAR PALABRAS";
            case 4:
                return "4- PALABRAS OCULTAS";
            case 5:
                return "5- MÁXIMAS PALABRAS";
            case 6:
                // Position 6 is the Wordle page, whose layout uses a different set of ids from the
                // other game pages (T61 to T64 rather than T6 and Ver4).
                return "6- WORDLE";
            case 7:
                // Positions 7 to 10 are general pages with no game number in the title: scores and
                // achievements, frequent questions, news and the privacy policy.
                return "PUNTUACIONES Y LOGROS";
            case 8:
                return "PREGUNTAS FRECUENTES";
            case 9:
                return "NOVEDADES";
            case 10:
                // Last valid position; it matches getCount returning 11, since positions start at
                // zero.
                return "POLÍTICA DE PRIVACIDAD";
        }
        // Reached only for a position outside 0 to 10, which the pager does not request while
        // getCount stays at 11; the placeholder keeps the method from returning null.
        return ("Def");

    }

    //--- return view contents---
    @Override
    public Object instantiateItem(View container, int position) {
        // Starts as null and is always replaced by the inflate result before any use below.
        View page = null;
        // Inflater fetched from the container's context, so the inflated page picks up that
        // context's theme and resources.
        LayoutInflater layoutInflater =
                (LayoutInflater) container.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Zero is not a layout resource id; it stays zero only if the switch below finds no
        // matching position, so the position must lie in 0 to 10 for the inflate step to succeed.
        int pageId = 0;
        // Chooses the layout resource for the requested position; the resource suffix is the
        // position plus one, for example position 4 maps to ayuda05 and position 10 to ayuda11.
        switch (position) {
            case 0:
                // Introductory page layout. Every id looked up for position 0 in the second switch
                // must exist in this layout, or findViewById returns null and the setTypeface call
                // that follows fails.
                pageId = R.layout.ayuda01;
                break;
            case 1:
                pageId = R.layout.ayuda02;
                break;
            case 2:
                pageId = R.layout.ayuda03;
                break;
            case 3:
                pageId = R.layout.ayuda04;
                break;
            case 4:
                pageId = R.layout.ayuda05;
                break;
            case 5:
                pageId = R.layout.ayuda06;
                break;
            case 6:
                // Wordle page layout, paired with the Wordle branch of the second switch that
                // looks up T61 to T64.
                pageId = R.layout.ayuda07;
                break;
            case 7:
                pageId = R.layout.ayuda08;
                break;
            case 8:
                pageId = R.layout.ayuda09;
                break;
            case 9:
                pageId = R.layout.ayuda10;
                break;
            case 10:
                // Privacy policy layout, the only one holding the txPol01 to txPol04 ids used for
                // position 10.
                pageId = R.layout.ayuda11;
                break;
            // No layout for other positions; pageId stays 0 and the inflate call below would then
            // be asked for a missing resource.
            default:
                break;
        }

        // Inflating with no parent means the root's layout_ attributes in the XML are not applied
        // here; the ViewPager gives the page its own layout params when it is added. A fresh view
        // tree is built on every call, so a page the pager destroyed and later needs again is
        // inflated and styled from scratch.
        page = layoutInflater.inflate(pageId, null);

        // Second pass over the same positions, run after inflation because the text views only
        // exist once the layout is built. Each branch applies the shared font to the ids its
        // layout is expected to hold. Every branch starts by looking up TITULO and setting it
        // bold.
        switch (position) {
            case 0:
                // Introductory page: title bold, the rest in the plain game font. The lookup casts
                // straight to TextView, so each of these ids must name a TextView or a subclass in
                // ayuda01.
                TextView T6 = (TextView) page.findViewById(R.id.TITULO);
                // The two-argument setTypeface applies the requested style; if the loaded face has
                // no bold variant, TextView draws a synthetic bold instead.
                T6.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView ST6 = (TextView) page.findViewById(R.id.T6);
                // On this page T6 gets the plain face, while the page at position 1 bolds the same
                // id.
                ST6.setTypeface(GameHolder.GameState.fontFace);
                TextView T7 = (TextView) page.findViewById(R.id.Ver4);
                // Ver4 and TextView03 to TextView05 follow; the same names recur in other layouts,
                // but each findViewById searches only this page's tree, so equal ids on different
                // pages do not clash.
                T7.setTypeface(GameHolder.GameState.fontFace);
                TextView iT7 = (TextView) page.findViewById(R.id.TextView03);
                iT7.setTypeface(GameHolder.GameState.fontFace);
                TextView iiT7 = (TextView) page.findViewById(R.id.TextView04);
                iiT7.setTypeface(GameHolder.GameState.fontFace);
                TextView iiiT7 = (TextView) page.findViewById(R.id.TextView05);
                iiiT7.setTypeface(GameHolder.GameState.fontFace);

                break;
            case 1:
                // First game page, the largest branch, with 98 lookups: TITULO, T6, Ver4,
                // TextView03 to TextView30, TextView32, then TextView100 to TextView165. Any id
                // removed from ayuda02 must also be removed here, or its lookup returns null.
                TextView T8 = (TextView) page.findViewById(R.id.TITULO);
                T8.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView ST8 = (TextView) page.findViewById(R.id.T6);
                // T6 is bolded here, unlike on the introductory page.
                ST8.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T9 = (TextView) page.findViewById(R.id.Ver4);
                // Ver4 and the whole TextView03 to TextView30 run that follows get the plain face,
                // except the few lines marked with BOLD below.
                T9.setTypeface(GameHolder.GameState.fontFace);
                TextView T10 = (TextView) page.findViewById(R.id.TextView03);
                T10.setTypeface(GameHolder.GameState.fontFace);
                TextView T11 = (TextView) page.findViewById(R.id.TextView04);
                T11.setTypeface(GameHolder.GameState.fontFace);
                TextView T12 = (TextView) page.findViewById(R.id.TextView05);
                T12.setTypeface(GameHolder.GameState.fontFace);
                TextView T13 = (TextView) page.findViewById(R.id.TextView06);
                T13.setTypeface(GameHolder.GameState.fontFace);
                TextView T14 = (TextView) page.findViewById(R.id.TextView07);
                T14.setTypeface(GameHolder.GameState.fontFace);
                TextView T15 = (TextView) page.findViewById(R.id.TextView08);
                T15.setTypeface(GameHolder.GameState.fontFace);
                TextView T16 = (TextView) page.findViewById(R.id.TextView09);
                T16.setTypeface(GameHolder.GameState.fontFace);
                TextView T17 = (TextView) page.findViewById(R.id.TextView10);
                T17.setTypeface(GameHolder.GameState.fontFace);
                TextView T18 = (TextView) page.findViewById(R.id.TextView11);
                T18.setTypeface(GameHolder.GameState.fontFace);
                TextView T19 = (TextView) page.findViewById(R.id.TextView12);
                T19.setTypeface(GameHolder.GameState.fontFace);
                TextView T20 = (TextView) page.findViewById(R.id.TextView13);
                T20.setTypeface(GameHolder.GameState.fontFace);
                TextView T21 = (TextView) page.findViewById(R.id.TextView14);
                T21.setTypeface(GameHolder.GameState.fontFace);
                TextView T22 = (TextView) page.findViewById(R.id.TextView15);
                T22.setTypeface(GameHolder.GameState.fontFace);
                TextView T23 = (TextView) page.findViewById(R.id.TextView16);
                T23.setTypeface(GameHolder.GameState.fontFace);
                TextView T24 = (TextView) page.findViewById(R.id.TextView17);
                T24.setTypeface(GameHolder.GameState.fontFace);
                TextView T25 = (TextView) page.findViewById(R.id.TextView18);
                T25.setTypeface(GameHolder.GameState.fontFace);
                TextView T26 = (TextView) page.findViewById(R.id.TextView19);
                T26.setTypeface(GameHolder.GameState.fontFace);
                TextView T27 = (TextView) page.findViewById(R.id.TextView20);
                T27.setTypeface(GameHolder.GameState.fontFace);
                TextView T28 = (TextView) page.findViewById(R.id.TextView21);
                T28.setTypeface(GameHolder.GameState.fontFace);
                TextView T29 = (TextView) page.findViewById(R.id.TextView22);
                T29.setTypeface(GameHolder.GameState.fontFace);
                TextView T30 = (TextView) page.findViewById(R.id.TextView23);
                // TextView23 is one of three ids in the low range set to bold on this page, along
                // with TextView27 and TextView29.
                T30.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T31 = (TextView) page.findViewById(R.id.TextView24);
                T31.setTypeface(GameHolder.GameState.fontFace);
                TextView T32 = (TextView) page.findViewById(R.id.TextView25);
                T32.setTypeface(GameHolder.GameState.fontFace);
                TextView T33 = (TextView) page.findViewById(R.id.TextView26);
                T33.setTypeface(GameHolder.GameState.fontFace);
                TextView T34 = (TextView) page.findViewById(R.id.TextView27);
                // Bold again, breaking the plain run of neighbouring ids.
                T34.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T35 = (TextView) page.findViewById(R.id.TextView28);
                T35.setTypeface(GameHolder.GameState.fontFace);
                TextView T36 = (TextView) page.findViewById(R.id.TextView29);
                // Last bold line on this page; everything after it is plain.
                T36.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T37 = (TextView) page.findViewById(R.id.TextView30);
                T37.setTypeface(GameHolder.GameState.fontFace);
                // The low range jumps from TextView30 straight to TextView32; TextView31 is not
                // looked up, so if ayuda02 has a view with that id it keeps whatever typeface its
                // XML gives it.
                TextView T38 = (TextView) page.findViewById(R.id.TextView32);
                T38.setTypeface(GameHolder.GameState.fontFace);
                // Second block of ids, numbered from 100 up; variable T39 through T104 map in
                // order to TextView100 through TextView165, that is 66 views.
                TextView T39 = (TextView) page.findViewById(R.id.TextView100);
                T39.setTypeface(GameHolder.GameState.fontFace);
                TextView T40 = (TextView) page.findViewById(R.id.TextView101);
                T40.setTypeface(GameHolder.GameState.fontFace);
                TextView T41 = (TextView) page.findViewById(R.id.TextView102);
                T41.setTypeface(GameHolder.GameState.fontFace);
                TextView T42 = (TextView) page.findViewById(R.id.TextView103);
                T42.setTypeface(GameHolder.GameState.fontFace);
                TextView T43 = (TextView) page.findViewById(R.id.TextView104);
                T43.setTypeface(GameHolder.GameState.fontFace);
                TextView T44 = (TextView) page.findViewById(R.id.TextView105);
                T44.setTypeface(GameHolder.GameState.fontFace);
                TextView T45 = (TextView) page.findViewById(R.id.TextView106);
                T45.setTypeface(GameHolder.GameState.fontFace);
                TextView T46 = (TextView) page.findViewById(R.id.TextView107);
                T46.setTypeface(GameHolder.GameState.fontFace);
                TextView T47 = (TextView) page.findViewById(R.id.TextView108);
                T47.setTypeface(GameHolder.GameState.fontFace);
                TextView T48 = (TextView) page.findViewById(R.id.TextView109);
                T48.setTypeface(GameHolder.GameState.fontFace);
                TextView T49 = (TextView) page.findViewById(R.id.TextView110);
                T49.setTypeface(GameHolder.GameState.fontFace);
                TextView T50 = (TextView) page.findViewById(R.id.TextView111);
                T50.setTypeface(GameHolder.GameState.fontFace);
                TextView T51 = (TextView) page.findViewById(R.id.TextView112);
                T51.setTypeface(GameHolder.GameState.fontFace);
                TextView T52 = (TextView) page.findViewById(R.id.TextView113);
                // Each TextView1xx id is looked up in order; a gap in the layout's ids shows up as
                // a null lookup and a failure on the setTypeface line right after it.
                T52.setTypeface(GameHolder.GameState.fontFace);
                TextView T53 = (TextView) page.findViewById(R.id.TextView114);
                T53.setTypeface(GameHolder.GameState.fontFace);
                TextView T54 = (TextView) page.findViewById(R.id.TextView115);
                T54.setTypeface(GameHolder.GameState.fontFace);
                TextView T55 = (TextView) page.findViewById(R.id.TextView116);
                T55.setTypeface(GameHolder.GameState.fontFace);
                TextView T56 = (TextView) page.findViewById(R.id.TextView117);
                T56.setTypeface(GameHolder.GameState.fontFace);
                TextView T57 = (TextView) page.findViewById(R.id.TextView118);
                T57.setTypeface(GameHolder.GameState.fontFace);
                TextView T58 = (TextView) page.findViewById(R.id.TextView119);
                T58.setTypeface(GameHolder.GameState.fontFace);
                TextView T59 = (TextView) page.findViewById(R.id.TextView120);
                T59.setTypeface(GameHolder.GameState.fontFace);
                TextView T60 = (TextView) page.findViewById(R.id.TextView121);
                T60.setTypeface(GameHolder.GameState.fontFace);
                TextView T61 = (TextView) page.findViewById(R.id.TextView122);
                T61.setTypeface(GameHolder.GameState.fontFace);
                TextView T62 = (TextView) page.findViewById(R.id.TextView123);
                T62.setTypeface(GameHolder.GameState.fontFace);
                TextView T63 = (TextView) page.findViewById(R.id.TextView124);
                T63.setTypeface(GameHolder.GameState.fontFace);
                TextView T64 = (TextView) page.findViewById(R.id.TextView125);
                T64.setTypeface(GameHolder.GameState.fontFace);
                TextView T65 = (TextView) page.findViewById(R.id.TextView126);
                T65.setTypeface(GameHolder.GameState.fontFace);
                TextView T66 = (TextView) page.findViewById(R.id.TextView127);
                T66.setTypeface(GameHolder.GameState.fontFace);
                TextView T67 = (TextView) page.findViewById(R.id.TextView128);
                T67.setTypeface(GameHolder.GameState.fontFace);
                TextView T68 = (TextView) page.findViewById(R.id.TextView129);
                T68.setTypeface(GameHolder.GameState.fontFace);
                TextView T69 = (TextView) page.findViewById(R.id.TextView130);
                T69.setTypeface(GameHolder.GameState.fontFace);
                TextView T70 = (TextView) page.findViewById(R.id.TextView131);
                T70.setTypeface(GameHolder.GameState.fontFace);
                TextView T71 = (TextView) page.findViewById(R.id.TextView132);
                T71.setTypeface(GameHolder.GameState.fontFace);
                TextView T72 = (TextView) page.findViewById(R.id.TextView133);
                T72.setTypeface(GameHolder.GameState.fontFace);
                TextView T73 = (TextView) page.findViewById(R.id.TextView134);
                T73.setTypeface(GameHolder.GameState.fontFace);
                TextView T74 = (TextView) page.findViewById(R.id.TextView135);
                T74.setTypeface(GameHolder.GameState.fontFace);
                TextView T75 = (TextView) page.findViewById(R.id.TextView136);
                T75.setTypeface(GameHolder.GameState.fontFace);
                TextView T76 = (TextView) page.findViewById(R.id.TextView137);
                T76.setTypeface(GameHolder.GameState.fontFace);
                TextView T77 = (TextView) page.findViewById(R.id.TextView138);
                T77.setTypeface(GameHolder.GameState.fontFace);
                TextView T78 = (TextView) page.findViewById(R.id.TextView139);
                T78.setTypeface(GameHolder.GameState.fontFace);
                TextView T79 = (TextView) page.findViewById(R.id.TextView140);
                T79.setTypeface(GameHolder.GameState.fontFace);
                TextView T80 = (TextView) page.findViewById(R.id.TextView141);
                T80.setTypeface(GameHolder.GameState.fontFace);
                TextView T81 = (TextView) page.findViewById(R.id.TextView142);
                T81.setTypeface(GameHolder.GameState.fontFace);
                TextView T82 = (TextView) page.findViewById(R.id.TextView143);
                T82.setTypeface(GameHolder.GameState.fontFace);
                TextView T83 = (TextView) page.findViewById(R.id.TextView144);
                T83.setTypeface(GameHolder.GameState.fontFace);
                TextView T84 = (TextView) page.findViewById(R.id.TextView145);
                T84.setTypeface(GameHolder.GameState.fontFace);
                TextView T85 = (TextView) page.findViewById(R.id.TextView146);
                T85.setTypeface(GameHolder.GameState.fontFace);
                TextView T86 = (TextView) page.findViewById(R.id.TextView147);
                T86.setTypeface(GameHolder.GameState.fontFace);
                TextView T87 = (TextView) page.findViewById(R.id.TextView148);
                T87.setTypeface(GameHolder.GameState.fontFace);
                TextView T88 = (TextView) page.findViewById(R.id.TextView149);
                T88.setTypeface(GameHolder.GameState.fontFace);
                TextView T89 = (TextView) page.findViewById(R.id.TextView150);
                T89.setTypeface(GameHolder.GameState.fontFace);
                TextView T90 = (TextView) page.findViewById(R.id.TextView151);
                T90.setTypeface(GameHolder.GameState.fontFace);
                TextView T91 = (TextView) page.findViewById(R.id.TextView152);
                T91.setTypeface(GameHolder.GameState.fontFace);
                TextView T92 = (TextView) page.findViewById(R.id.TextView153);
                T92.setTypeface(GameHolder.GameState.fontFace);
                TextView T93 = (TextView) page.findViewById(R.id.TextView154);
                T93.setTypeface(GameHolder.GameState.fontFace);
                TextView T94 = (TextView) page.findViewById(R.id.TextView155);
                T94.setTypeface(GameHolder.GameState.fontFace);
                TextView T95 = (TextView) page.findViewById(R.id.TextView156);
                T95.setTypeface(GameHolder.GameState.fontFace);
                TextView T96 = (TextView) page.findViewById(R.id.TextView157);
                T96.setTypeface(GameHolder.GameState.fontFace);
                TextView T97 = (TextView) page.findViewById(R.id.TextView158);
                T97.setTypeface(GameHolder.GameState.fontFace);
                TextView T98 = (TextView) page.findViewById(R.id.TextView159);
                T98.setTypeface(GameHolder.GameState.fontFace);
                TextView T99 = (TextView) page.findViewById(R.id.TextView160);
                T99.setTypeface(GameHolder.GameState.fontFace);
                TextView T100 = (TextView) page.findViewById(R.id.TextView161);
                T100.setTypeface(GameHolder.GameState.fontFace);
                TextView T101 = (TextView) page.findViewById(R.id.TextView162);
                T101.setTypeface(GameHolder.GameState.fontFace);
                TextView T102 = (TextView) page.findViewById(R.id.TextView163);
                T102.setTypeface(GameHolder.GameState.fontFace);
                TextView T103 = (TextView) page.findViewById(R.id.TextView164);
                T103.setTypeface(GameHolder.GameState.fontFace);
                TextView T104 = (TextView) page.findViewById(R.id.TextView165);
                // Last lookup for this page, TextView165, the highest id any branch uses in the
                // hundreds block apart from the Wordle page.
                T104.setTypeface(GameHolder.GameState.fontFace);
                // Leaves the switch so the styled page is added to the pager; without the break,
                // control would fall into the next case and look up ids that may not exist in this
                // layout.
                break;
            case 2:
                // Second game page: TITULO, T6, Ver4, TextView03 to TextView05, then TextView100
                // to TextView120, 27 lookups in all.
                TextView T105 = (TextView) page.findViewById(R.id.TITULO);
                T105.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView ST9 = (TextView) page.findViewById(R.id.T6);
                // T6 is plain here, as on most pages; only the first game page and the questions
                // page bold it.
                ST9.setTypeface(GameHolder.GameState.fontFace);
                TextView T106 = (TextView) page.findViewById(R.id.Ver4);
                T106.setTypeface(GameHolder.GameState.fontFace);
                TextView T107 = (TextView) page.findViewById(R.id.TextView03);
                T107.setTypeface(GameHolder.GameState.fontFace);
                TextView T108 = (TextView) page.findViewById(R.id.TextView04);
                // TextView04 is the only bold id on this page besides the title.
                T108.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T109 = (TextView) page.findViewById(R.id.TextView05);
                T109.setTypeface(GameHolder.GameState.fontFace);
                // The hundreds block on this page runs without gaps from TextView100 to
                // TextView120.
                TextView T110 = (TextView) page.findViewById(R.id.TextView100);
                T110.setTypeface(GameHolder.GameState.fontFace);
                TextView T111 = (TextView) page.findViewById(R.id.TextView101);
                T111.setTypeface(GameHolder.GameState.fontFace);
                TextView T112 = (TextView) page.findViewById(R.id.TextView102);
                T112.setTypeface(GameHolder.GameState.fontFace);
                TextView T113 = (TextView) page.findViewById(R.id.TextView103);
                T113.setTypeface(GameHolder.GameState.fontFace);
                TextView T114 = (TextView) page.findViewById(R.id.TextView104);
                T114.setTypeface(GameHolder.GameState.fontFace);
                TextView T115 = (TextView) page.findViewById(R.id.TextView105);
                T115.setTypeface(GameHolder.GameState.fontFace);
                TextView T116 = (TextView) page.findViewById(R.id.TextView106);
                T116.setTypeface(GameHolder.GameState.fontFace);
                TextView T117 = (TextView) page.findViewById(R.id.TextView107);
                T117.setTypeface(GameHolder.GameState.fontFace);
                TextView T118 = (TextView) page.findViewById(R.id.TextView108);
                T118.setTypeface(GameHolder.GameState.fontFace);
                TextView T119 = (TextView) page.findViewById(R.id.TextView109);
                T119.setTypeface(GameHolder.GameState.fontFace);
                TextView T120 = (TextView) page.findViewById(R.id.TextView110);
                T120.setTypeface(GameHolder.GameState.fontFace);
                TextView T121 = (TextView) page.findViewById(R.id.TextView111);
                T121.setTypeface(GameHolder.GameState.fontFace);
                TextView T122 = (TextView) page.findViewById(R.id.TextView112);
                T122.setTypeface(GameHolder.GameState.fontFace);
                TextView T123 = (TextView) page.findViewById(R.id.TextView113);
                T123.setTypeface(GameHolder.GameState.fontFace);
                TextView T124 = (TextView) page.findViewById(R.id.TextView114);
                T124.setTypeface(GameHolder.GameState.fontFace);
                TextView T125 = (TextView) page.findViewById(R.id.TextView115);
                T125.setTypeface(GameHolder.GameState.fontFace);
                TextView T126 = (TextView) page.findViewById(R.id.TextView116);
                T126.setTypeface(GameHolder.GameState.fontFace);
                TextView T127 = (TextView) page.findViewById(R.id.TextView117);
                T127.setTypeface(GameHolder.GameState.fontFace);
                TextView T128 = (TextView) page.findViewById(R.id.TextView118);
                T128.setTypeface(GameHolder.GameState.fontFace);
                TextView T129 = (TextView) page.findViewById(R.id.TextView119);
                T129.setTypeface(GameHolder.GameState.fontFace);
                TextView T130 = (TextView) page.findViewById(R.id.TextView120);
                // Last id for this page; later ids in the hundreds range are not searched for
                // here.
                T130.setTypeface(GameHolder.GameState.fontFace);

                break;
            case 3:
                // Third game page: TITULO, T6, then TextView03 to TextView09 and TextView100 to
                // TextView155, 65 lookups. Unlike its neighbours, this branch never asks for Ver4,
                // so ayuda04 need not contain it.
                TextView T131 = (TextView) page.findViewById(R.id.TITULO);
                T131.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView ST10 = (TextView) page.findViewById(R.id.T6);
                ST10.setTypeface(GameHolder.GameState.fontFace);
                TextView T132 = (TextView) page.findViewById(R.id.TextView03);
                // TextView03 to TextView09 follow in order, all plain except TextView08.
                T132.setTypeface(GameHolder.GameState.fontFace);
                TextView T133 = (TextView) page.findViewById(R.id.TextView04);
                T133.setTypeface(GameHolder.GameState.fontFace);
                TextView T134 = (TextView) page.findViewById(R.id.TextView05);
                T134.setTypeface(GameHolder.GameState.fontFace);
                TextView T135 = (TextView) page.findViewById(R.id.TextView06);
                T135.setTypeface(GameHolder.GameState.fontFace);
                TextView T136 = (TextView) page.findViewById(R.id.TextView07);
                T136.setTypeface(GameHolder.GameState.fontFace);
                TextView T137 = (TextView) page.findViewById(R.id.TextView08);
                // TextView08 is the one bold line in this page's low range.
                T137.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T138 = (TextView) page.findViewById(R.id.TextView09);
                T138.setTypeface(GameHolder.GameState.fontFace);
                // Start of the hundreds block, which runs unbroken from TextView100 to
                // TextView155.
                TextView T139 = (TextView) page.findViewById(R.id.TextView100);
                T139.setTypeface(GameHolder.GameState.fontFace);
                TextView T140 = (TextView) page.findViewById(R.id.TextView101);
                T140.setTypeface(GameHolder.GameState.fontFace);
                TextView T141 = (TextView) page.findViewById(R.id.TextView102);
                T141.setTypeface(GameHolder.GameState.fontFace);
                TextView T142 = (TextView) page.findViewById(R.id.TextView103);
                T142.setTypeface(GameHolder.GameState.fontFace);
                TextView T143 = (TextView) page.findViewById(R.id.TextView104);
                T143.setTypeface(GameHolder.GameState.fontFace);
                TextView T144 = (TextView) page.findViewById(R.id.TextView105);
                T144.setTypeface(GameHolder.GameState.fontFace);
                // The variables switch from a T prefix to an ord prefix carrying the id's number,
                // so from here ord106 holds TextView106 and so on; the names are local and have no
                // effect outside this branch.
                TextView ord106 = (TextView) page.findViewById(R.id.TextView106);
                ord106.setTypeface(GameHolder.GameState.fontFace);
                TextView ord107 = (TextView) page.findViewById(R.id.TextView107);
                ord107.setTypeface(GameHolder.GameState.fontFace);
                TextView ord108 = (TextView) page.findViewById(R.id.TextView108);
                ord108.setTypeface(GameHolder.GameState.fontFace);
                TextView ord109 = (TextView) page.findViewById(R.id.TextView109);
                ord109.setTypeface(GameHolder.GameState.fontFace);
                TextView ord110 = (TextView) page.findViewById(R.id.TextView110);
                ord110.setTypeface(GameHolder.GameState.fontFace);
                TextView ord111 = (TextView) page.findViewById(R.id.TextView111);
                ord111.setTypeface(GameHolder.GameState.fontFace);
                TextView ord112 = (TextView) page.findViewById(R.id.TextView112);
                ord112.setTypeface(GameHolder.GameState.fontFace);
                TextView ord113 = (TextView) page.findViewById(R.id.TextView113);
                ord113.setTypeface(GameHolder.GameState.fontFace);
                TextView ord114 = (TextView) page.findViewById(R.id.TextView114);
                ord114.setTypeface(GameHolder.GameState.fontFace);
                TextView ord115 = (TextView) page.findViewById(R.id.TextView115);
                ord115.setTypeface(GameHolder.GameState.fontFace);
                TextView ord116 = (TextView) page.findViewById(R.id.TextView116);
                ord116.setTypeface(GameHolder.GameState.fontFace);
                TextView ord117 = (TextView) page.findViewById(R.id.TextView117);
                ord117.setTypeface(GameHolder.GameState.fontFace);
                TextView ord118 = (TextView) page.findViewById(R.id.TextView118);
                ord118.setTypeface(GameHolder.GameState.fontFace);
                TextView ord119 = (TextView) page.findViewById(R.id.TextView119);
                ord119.setTypeface(GameHolder.GameState.fontFace);
                TextView ord120 = (TextView) page.findViewById(R.id.TextView120);
                ord120.setTypeface(GameHolder.GameState.fontFace);
                TextView ord121 = (TextView) page.findViewById(R.id.TextView121);
                ord121.setTypeface(GameHolder.GameState.fontFace);
                TextView ord122 = (TextView) page.findViewById(R.id.TextView122);
                ord122.setTypeface(GameHolder.GameState.fontFace);
                TextView ord123 = (TextView) page.findViewById(R.id.TextView123);
                ord123.setTypeface(GameHolder.GameState.fontFace);
                TextView ord124 = (TextView) page.findViewById(R.id.TextView124);
                ord124.setTypeface(GameHolder.GameState.fontFace);
                TextView ord125 = (TextView) page.findViewById(R.id.TextView125);
                ord125.setTypeface(GameHolder.GameState.fontFace);
                TextView ord126 = (TextView) page.findViewById(R.id.TextView126);
                ord126.setTypeface(GameHolder.GameState.fontFace);
                TextView ord127 = (TextView) page.findViewById(R.id.TextView127);
                ord127.setTypeface(GameHolder.GameState.fontFace);
                TextView ord128 = (TextView) page.findViewById(R.id.TextView128);
                ord128.setTypeface(GameHolder.GameState.fontFace);
                TextView ord129 = (TextView) page.findViewById(R.id.TextView129);
                ord129.setTypeface(GameHolder.GameState.fontFace);
                TextView ord130 = (TextView) page.findViewById(R.id.TextView130);
                ord130.setTypeface(GameHolder.GameState.fontFace);
                TextView ord131 = (TextView) page.findViewById(R.id.TextView131);
                ord131.setTypeface(GameHolder.GameState.fontFace);
                TextView ord132 = (TextView) page.findViewById(R.id.TextView132);
                ord132.setTypeface(GameHolder.GameState.fontFace);
                TextView ord133 = (TextView) page.findViewById(R.id.TextView133);
                ord133.setTypeface(GameHolder.GameState.fontFace);
                TextView ord134 = (TextView) page.findViewById(R.id.TextView134);
                ord134.setTypeface(GameHolder.GameState.fontFace);
                TextView ord135 = (TextView) page.findViewById(R.id.TextView135);
                ord135.setTypeface(GameHolder.GameState.fontFace);
                TextView ord136 = (TextView) page.findViewById(R.id.TextView136);
                ord136.setTypeface(GameHolder.GameState.fontFace);
                TextView ord137 = (TextView) page.findViewById(R.id.TextView137);
                ord137.setTypeface(GameHolder.GameState.fontFace);
                TextView ord138 = (TextView) page.findViewById(R.id.TextView138);
                ord138.setTypeface(GameHolder.GameState.fontFace);
                TextView ord139 = (TextView) page.findViewById(R.id.TextView139);
                ord139.setTypeface(GameHolder.GameState.fontFace);
                TextView ord140 = (TextView) page.findViewById(R.id.TextView140);
                ord140.setTypeface(GameHolder.GameState.fontFace);
                TextView ord141 = (TextView) page.findViewById(R.id.TextView141);
                ord141.setTypeface(GameHolder.GameState.fontFace);
                TextView ord142 = (TextView) page.findViewById(R.id.TextView142);
                ord142.setTypeface(GameHolder.GameState.fontFace);
                TextView ord143 = (TextView) page.findViewById(R.id.TextView143);
                ord143.setTypeface(GameHolder.GameState.fontFace);
                TextView ord144 = (TextView) page.findViewById(R.id.TextView144);
                ord144.setTypeface(GameHolder.GameState.fontFace);
                TextView ord145 = (TextView) page.findViewById(R.id.TextView145);
                ord145.setTypeface(GameHolder.GameState.fontFace);
                TextView ord146 = (TextView) page.findViewById(R.id.TextView146);
                ord146.setTypeface(GameHolder.GameState.fontFace);
                TextView ord147 = (TextView) page.findViewById(R.id.TextView147);
                ord147.setTypeface(GameHolder.GameState.fontFace);
                TextView ord148 = (TextView) page.findViewById(R.id.TextView148);
                ord148.setTypeface(GameHolder.GameState.fontFace);
                TextView ord149 = (TextView) page.findViewById(R.id.TextView149);
                ord149.setTypeface(GameHolder.GameState.fontFace);
                TextView ord150 = (TextView) page.findViewById(R.id.TextView150);
                ord150.setTypeface(GameHolder.GameState.fontFace);
                TextView ord151 = (TextView) page.findViewById(R.id.TextView151);
                ord151.setTypeface(GameHolder.GameState.fontFace);
                TextView ord152 = (TextView) page.findViewById(R.id.TextView152);
                ord152.setTypeface(GameHolder.GameState.fontFace);
                TextView ord153 = (TextView) page.findViewById(R.id.TextView153);
                ord153.setTypeface(GameHolder.GameState.fontFace);
                TextView ord154 = (TextView) page.findViewById(R.id.TextView154);
                ord154.setTypeface(GameHolder.GameState.fontFace);
                TextView ord155 = (TextView) page.findViewById(R.id.TextView155);
                // Closes this page's range at TextView155, the same upper end as the next page.
                ord155.setTypeface(GameHolder.GameState.fontFace);
                break;
            case 4:
                // Fourth game page: TITULO, T6, Ver4, TextView03 to TextView10, TextView100, then
                // TextView106 to TextView155.
                TextView T145 = (TextView) page.findViewById(R.id.TITULO);
                T145.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView ST11 = (TextView) page.findViewById(R.id.T6);
                ST11.setTypeface(GameHolder.GameState.fontFace);
                TextView T146 = (TextView) page.findViewById(R.id.Ver4);
                T146.setTypeface(GameHolder.GameState.fontFace);
                TextView T147 = (TextView) page.findViewById(R.id.TextView03);
                T147.setTypeface(GameHolder.GameState.fontFace);
                TextView T148 = (TextView) page.findViewById(R.id.TextView04);
                T148.setTypeface(GameHolder.GameState.fontFace);
                TextView T149 = (TextView) page.findViewById(R.id.TextView05);
                T149.setTypeface(GameHolder.GameState.fontFace);
                TextView T150 = (TextView) page.findViewById(R.id.TextView06);
                // TextView06 is the bold heading in this page's low range.
                T150.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T151 = (TextView) page.findViewById(R.id.TextView07);
                T151.setTypeface(GameHolder.GameState.fontFace);
                TextView T152 = (TextView) page.findViewById(R.id.TextView08);
                T152.setTypeface(GameHolder.GameState.fontFace);
                TextView T153 = (TextView) page.findViewById(R.id.TextView09);
                T153.setTypeface(GameHolder.GameState.fontFace);
                TextView T154 = (TextView) page.findViewById(R.id.TextView10);
                T154.setTypeface(GameHolder.GameState.fontFace);
                // TextView100 is looked up alone; the ids from TextView101 to TextView105 are
                // skipped, and lookup resumes at TextView106.
                TextView ocu100 = (TextView) page.findViewById(R.id.TextView100);
                ocu100.setTypeface(GameHolder.GameState.fontFace);
                // From here the ocu-prefixed variables track the id number, as ocu106 holds
                // TextView106; the run continues without gaps to TextView155.
                TextView ocu106 = (TextView) page.findViewById(R.id.TextView106);
                ocu106.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu107 = (TextView) page.findViewById(R.id.TextView107);
                ocu107.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu108 = (TextView) page.findViewById(R.id.TextView108);
                ocu108.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu109 = (TextView) page.findViewById(R.id.TextView109);
                ocu109.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu110 = (TextView) page.findViewById(R.id.TextView110);
                ocu110.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu111 = (TextView) page.findViewById(R.id.TextView111);
                ocu111.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu112 = (TextView) page.findViewById(R.id.TextView112);
                ocu112.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu113 = (TextView) page.findViewById(R.id.TextView113);
                ocu113.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu114 = (TextView) page.findViewById(R.id.TextView114);
                ocu114.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu115 = (TextView) page.findViewById(R.id.TextView115);
                ocu115.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu116 = (TextView) page.findViewById(R.id.TextView116);
                ocu116.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu117 = (TextView) page.findViewById(R.id.TextView117);
                ocu117.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu118 = (TextView) page.findViewById(R.id.TextView118);
                ocu118.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu119 = (TextView) page.findViewById(R.id.TextView119);
                ocu119.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu120 = (TextView) page.findViewById(R.id.TextView120);
                ocu120.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu121 = (TextView) page.findViewById(R.id.TextView121);
                ocu121.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu122 = (TextView) page.findViewById(R.id.TextView122);
                ocu122.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu123 = (TextView) page.findViewById(R.id.TextView123);
                ocu123.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu124 = (TextView) page.findViewById(R.id.TextView124);
                ocu124.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu125 = (TextView) page.findViewById(R.id.TextView125);
                ocu125.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu126 = (TextView) page.findViewById(R.id.TextView126);
                ocu126.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu127 = (TextView) page.findViewById(R.id.TextView127);
                ocu127.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu128 = (TextView) page.findViewById(R.id.TextView128);
                ocu128.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu129 = (TextView) page.findViewById(R.id.TextView129);
                ocu129.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu130 = (TextView) page.findViewById(R.id.TextView130);
                ocu130.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu131 = (TextView) page.findViewById(R.id.TextView131);
                ocu131.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu132 = (TextView) page.findViewById(R.id.TextView132);
                ocu132.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu133 = (TextView) page.findViewById(R.id.TextView133);
                ocu133.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu134 = (TextView) page.findViewById(R.id.TextView134);
                ocu134.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu135 = (TextView) page.findViewById(R.id.TextView135);
                ocu135.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu136 = (TextView) page.findViewById(R.id.TextView136);
                ocu136.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu137 = (TextView) page.findViewById(R.id.TextView137);
                ocu137.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu138 = (TextView) page.findViewById(R.id.TextView138);
                ocu138.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu139 = (TextView) page.findViewById(R.id.TextView139);
                ocu139.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu140 = (TextView) page.findViewById(R.id.TextView140);
                ocu140.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu141 = (TextView) page.findViewById(R.id.TextView141);
                ocu141.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu142 = (TextView) page.findViewById(R.id.TextView142);
                ocu142.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu143 = (TextView) page.findViewById(R.id.TextView143);
                ocu143.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu144 = (TextView) page.findViewById(R.id.TextView144);
                ocu144.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu145 = (TextView) page.findViewById(R.id.TextView145);
                ocu145.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu146 = (TextView) page.findViewById(R.id.TextView146);
                ocu146.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu147 = (TextView) page.findViewById(R.id.TextView147);
                ocu147.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu148 = (TextView) page.findViewById(R.id.TextView148);
                ocu148.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu149 = (TextView) page.findViewById(R.id.TextView149);
                ocu149.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu150 = (TextView) page.findViewById(R.id.TextView150);
                ocu150.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu151 = (TextView) page.findViewById(R.id.TextView151);
                ocu151.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu152 = (TextView) page.findViewById(R.id.TextView152);
                ocu152.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu153 = (TextView) page.findViewById(R.id.TextView153);
                ocu153.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu154 = (TextView) page.findViewById(R.id.TextView154);
                ocu154.setTypeface(GameHolder.GameState.fontFace);
                TextView ocu155 = (TextView) page.findViewById(R.id.TextView155);
                // Last lookup for this page, matching the upper end of the previous page.
                ocu155.setTypeface(GameHolder.GameState.fontFace);
                break;
            case 5:
                // Fifth game page: TITULO, T6, Ver4, TextView03 to TextView08, TextView100, then
                // TextView106 to TextView115.
                TextView T155 = (TextView) page.findViewById(R.id.TITULO);
                T155.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView ST12 = (TextView) page.findViewById(R.id.T6);
                ST12.setTypeface(GameHolder.GameState.fontFace);
                TextView T156 = (TextView) page.findViewById(R.id.Ver4);
                T156.setTypeface(GameHolder.GameState.fontFace);
                TextView T157 = (TextView) page.findViewById(R.id.TextView03);
                T157.setTypeface(GameHolder.GameState.fontFace);
                TextView T158 = (TextView) page.findViewById(R.id.TextView04);
                T158.setTypeface(GameHolder.GameState.fontFace);
                TextView T159 = (TextView) page.findViewById(R.id.TextView05);
                T159.setTypeface(GameHolder.GameState.fontFace);
                TextView T160 = (TextView) page.findViewById(R.id.TextView06);
                T160.setTypeface(GameHolder.GameState.fontFace);
                TextView T161 = (TextView) page.findViewById(R.id.TextView07);
                // TextView07 is bold here, the only bold id besides the title.
                T161.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T162 = (TextView) page.findViewById(R.id.TextView08);
                T162.setTypeface(GameHolder.GameState.fontFace);
                // The same skip as the previous page: TextView100, then straight to TextView106,
                // leaving TextView101 to TextView105 unstyled by code.
                TextView T163 = (TextView) page.findViewById(R.id.TextView100);
                T163.setTypeface(GameHolder.GameState.fontFace);
                TextView T164 = (TextView) page.findViewById(R.id.TextView106);
                T164.setTypeface(GameHolder.GameState.fontFace);
                TextView T165 = (TextView) page.findViewById(R.id.TextView107);
                T165.setTypeface(GameHolder.GameState.fontFace);
                TextView T166 = (TextView) page.findViewById(R.id.TextView108);
                T166.setTypeface(GameHolder.GameState.fontFace);
                TextView T167 = (TextView) page.findViewById(R.id.TextView109);
                T167.setTypeface(GameHolder.GameState.fontFace);
                TextView T168 = (TextView) page.findViewById(R.id.TextView110);
                T168.setTypeface(GameHolder.GameState.fontFace);
                TextView T169 = (TextView) page.findViewById(R.id.TextView111);
                T169.setTypeface(GameHolder.GameState.fontFace);
                TextView T170 = (TextView) page.findViewById(R.id.TextView112);
                T170.setTypeface(GameHolder.GameState.fontFace);
                TextView T171 = (TextView) page.findViewById(R.id.TextView113);
                T171.setTypeface(GameHolder.GameState.fontFace);
                TextView T172 = (TextView) page.findViewById(R.id.TextView114);
                T172.setTypeface(GameHolder.GameState.fontFace);
                TextView T173 = (TextView) page.findViewById(R.id.TextView115);
                // Last id for this page, so the hundreds block here covers TextView100 and ten
                // more views.
                T173.setTypeface(GameHolder.GameState.fontFace);
                break;
            case 6:
                // Wordle page: instead of T6 and Ver4 it uses T61 to T64, and its hundreds ids
                // come in pairs, as shown below; ayuda07 must hold exactly these ids.
                TextView T174 = (TextView) page.findViewById(R.id.TITULO);
                T174.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T175 = (TextView) page.findViewById(R.id.T61);
                // T61, T62, T63 and T64 are styled in order; variable T176a breaks the numbering
                // of the variables only, not of the ids.
                T175.setTypeface(GameHolder.GameState.fontFace);
                TextView T176 = (TextView) page.findViewById(R.id.T62);
                T176.setTypeface(GameHolder.GameState.fontFace);
                TextView T176a = (TextView) page.findViewById(R.id.T63);
                T176a.setTypeface(GameHolder.GameState.fontFace);
                TextView T177 = (TextView) page.findViewById(R.id.T64);
                T177.setTypeface(GameHolder.GameState.fontFace);
                TextView T178 = (TextView) page.findViewById(R.id.TextView07);
                // TextView07 is bold, the only heading besides the title on this page.
                T178.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T179 = (TextView) page.findViewById(R.id.TextView08);
                T179.setTypeface(GameHolder.GameState.fontFace);
                // TextView100 stands alone, then TextView110 to TextView114 form a run, and after
                // that ids go in pairs by tens: 120 and 121, 130 and 131, up to 200 and 201.
                TextView T180 = (TextView) page.findViewById(R.id.TextView100);
                T180.setTypeface(GameHolder.GameState.fontFace);
                TextView T181 = (TextView) page.findViewById(R.id.TextView110);
                T181.setTypeface(GameHolder.GameState.fontFace);
                TextView T182 = (TextView) page.findViewById(R.id.TextView111);
                T182.setTypeface(GameHolder.GameState.fontFace);
                TextView T183 = (TextView) page.findViewById(R.id.TextView112);
                T183.setTypeface(GameHolder.GameState.fontFace);
                TextView T184 = (TextView) page.findViewById(R.id.TextView113);
                T184.setTypeface(GameHolder.GameState.fontFace);
                TextView T185 = (TextView) page.findViewById(R.id.TextView114);
                T185.setTypeface(GameHolder.GameState.fontFace);
                // Pairs start here; each pair shares a tens digit, for example TextView140 with
                // TextView141, and the ids between pairs are not looked up.
                TextView T186 = (TextView) page.findViewById(R.id.TextView120);
                T186.setTypeface(GameHolder.GameState.fontFace);
                TextView T187 = (TextView) page.findViewById(R.id.TextView121);
                T187.setTypeface(GameHolder.GameState.fontFace);
                TextView T188 = (TextView) page.findViewById(R.id.TextView130);
                T188.setTypeface(GameHolder.GameState.fontFace);
                TextView T189 = (TextView) page.findViewById(R.id.TextView131);
                T189.setTypeface(GameHolder.GameState.fontFace);
                TextView T190 = (TextView) page.findViewById(R.id.TextView140);
                T190.setTypeface(GameHolder.GameState.fontFace);
                TextView T191 = (TextView) page.findViewById(R.id.TextView141);
                T191.setTypeface(GameHolder.GameState.fontFace);
                TextView T192 = (TextView) page.findViewById(R.id.TextView150);
                T192.setTypeface(GameHolder.GameState.fontFace);
                TextView T193 = (TextView) page.findViewById(R.id.TextView151);
                T193.setTypeface(GameHolder.GameState.fontFace);
                TextView T194 = (TextView) page.findViewById(R.id.TextView160);
                T194.setTypeface(GameHolder.GameState.fontFace);
                TextView T195 = (TextView) page.findViewById(R.id.TextView161);
                T195.setTypeface(GameHolder.GameState.fontFace);
                TextView T196 = (TextView) page.findViewById(R.id.TextView170);
                T196.setTypeface(GameHolder.GameState.fontFace);
                TextView T197 = (TextView) page.findViewById(R.id.TextView171);
                T197.setTypeface(GameHolder.GameState.fontFace);
                TextView T198 = (TextView) page.findViewById(R.id.TextView180);
                T198.setTypeface(GameHolder.GameState.fontFace);
                TextView T199 = (TextView) page.findViewById(R.id.TextView181);
                T199.setTypeface(GameHolder.GameState.fontFace);
                TextView T200 = (TextView) page.findViewById(R.id.TextView190);
                T200.setTypeface(GameHolder.GameState.fontFace);
                TextView T201 = (TextView) page.findViewById(R.id.TextView191);
                T201.setTypeface(GameHolder.GameState.fontFace);
                TextView T202 = (TextView) page.findViewById(R.id.TextView200);
                T202.setTypeface(GameHolder.GameState.fontFace);
                TextView T203 = (TextView) page.findViewById(R.id.TextView201);
                // TextView201 closes the last pair; it is the highest id in the hundreds block any
                // branch uses.
                T203.setTypeface(GameHolder.GameState.fontFace);
                // Ends the Wordle branch before the general pages.
                break;

            case 7:
                // Scores page, the shortest content branch: TITULO, T6, Ver4, TextView03 and
                // TextView05, six lookups. TextView04 is skipped, so if ayuda08 has it, it keeps
                // its XML typeface.
                TextView T204 = (TextView) page.findViewById(R.id.TITULO);
                T204.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView ST13 = (TextView) page.findViewById(R.id.T6);
                ST13.setTypeface(GameHolder.GameState.fontFace);
                TextView T205 = (TextView) page.findViewById(R.id.Ver4);
                T205.setTypeface(GameHolder.GameState.fontFace);
                TextView T206 = (TextView) page.findViewById(R.id.TextView03);
                T206.setTypeface(GameHolder.GameState.fontFace);
                // TextView05 is looked up right after TextView03.
                TextView T206a = (TextView) page.findViewById(R.id.TextView05);
                T206a.setTypeface(GameHolder.GameState.fontFace);

                break;
            case 8:
                // Questions page: the title and T6 are bold, then a mix of plain and bold lines,
                // and one heading whose text is replaced with an underlined string.
                TextView T207 = (TextView) page.findViewById(R.id.TITULO);
                T207.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView ST14 = (TextView) page.findViewById(R.id.T6);
                // Bold here, as on the first game page, unlike the plain T6 on most others.
                ST14.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T208 = (TextView) page.findViewById(R.id.Ver4);
                T208.setTypeface(GameHolder.GameState.fontFace);
                TextView T209 = (TextView) page.findViewById(R.id.TextView03);
                T209.setTypeface(GameHolder.GameState.fontFace);
                // Heading text held in code; it replaces whatever text the layout gives
                // TextView03, so editing that text in the XML has no visible effect.
                String WRteT209 = "Frecuencia de aparición de letras";
                // Wrapped in a SpannableString because a plain String cannot carry styling spans.
                SpannableString spanStringT209 = new SpannableString(WRteT209);
                // The underline covers the whole string, from index 0 to its length, 33 characters
                // here; flag 0 sets no special inclusive or exclusive behaviour, which does not
                // matter for text that is not edited.
                spanStringT209.setSpan(new UnderlineSpan(), 0, spanStringT209.length(), 0);
                // setText comes after setTypeface; the typeface stays on the view across the text
                // change, so the underlined heading still shows the game font.
                T209.setText(spanStringT209);
                TextView T210 = (TextView) page.findViewById(R.id.TextView04);
                // TextView04 and TextView06 are bold headings; TextView05 and TextView07 are plain
                // text between them.
                T210.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T211 = (TextView) page.findViewById(R.id.TextView05);
                T211.setTypeface(GameHolder.GameState.fontFace);
                TextView T212 = (TextView) page.findViewById(R.id.TextView06);
                // Second bold heading on this page, followed by its plain body in TextView07.
                T212.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                TextView T213 = (TextView) page.findViewById(R.id.TextView07);
                T213.setTypeface(GameHolder.GameState.fontFace);

                break;
            case 9:
                TextView T214 = (TextView) page.findViewById(R.id.TITULO);
                T214.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                // News page: heading views with Ver ids and body views with T ids, in pairs.
                // Entries 119 to 116 and T13 also get their body text set in code, overriding the
                // layout; the remaining pairs keep their XML text and only get the font.
                TextView i119 = (TextView) page.findViewById(R.id.Ver119);
                i119.setTypeface(GameHolder.GameState.fontFace);
                TextView iT119 = (TextView) page.findViewById(R.id.T119);
                iT119.setTypeface(GameHolder.GameState.fontFace);
                // Body text set after the font; as with the underlined heading above, the typeface
                // stays in place when the text changes.
                iT119.setText("- Correcci\u00f3n de errores.");
                TextView i118 = (TextView) page.findViewById(R.id.Ver118);
                i118.setTypeface(GameHolder.GameState.fontFace);
                TextView iT118 = (TextView) page.findViewById(R.id.T118);
                iT118.setTypeface(GameHolder.GameState.fontFace);
                // Several changes in one string, separated by newline characters; the TextView
                // breaks lines at each newline, so one view shows three lines.
                iT118.setText("- A\u00f1adido: juego Wordle.\n- Modificado: lemario v14.\n- Correcci\u00f3n de errores.");
                TextView i117 = (TextView) page.findViewById(R.id.Ver117);
                i117.setTypeface(GameHolder.GameState.fontFace);
                TextView iT117 = (TextView) page.findViewById(R.id.T117);
                iT117.setTypeface(GameHolder.GameState.fontFace);
                // Same one-line text as the entry at T119.
                iT117.setText("- Correcci\u00f3n de errores.");
                TextView i116 = (TextView) page.findViewById(R.id.Ver116);
                i116.setTypeface(GameHolder.GameState.fontFace);
                TextView iT116 = (TextView) page.findViewById(R.id.T116);
                iT116.setTypeface(GameHolder.GameState.fontFace);
                // Three lines again, each starting with a dash as in the other entries; the
                // escapes write accented letters as Java Unicode escapes.
                iT116.setText("- Quitada toda la publicidad. No se requieren permisos.\n- Im\u00e1genes con mayor calidad\n- Modificado: lemario v13.");
                TextView iVer7 = (TextView) page.findViewById(R.id.Ver7);
                iVer7.setTypeface(GameHolder.GameState.fontFace);
                TextView iT13 = (TextView) page.findViewById(R.id.T13);
                iT13.setTypeface(GameHolder.GameState.fontFace);
                // Two entries split by a newline; the escapes inside stand for accented letters,
                // and the compiler turns them into those characters.
                iT13.setText("- Corregido: compatibilidad \u00faltimas versiones de android.\n- Icono para acceder a men\u00fa cuando el juego est\u00e1 pausado.");
                // The variable name does not follow the id: this view is Ver6, and the next one is
                // T12, not T6; go by the ids when changing the layout.
                TextView iVer10 = (TextView) page.findViewById(R.id.Ver6);
                iVer10.setTypeface(GameHolder.GameState.fontFace);
                TextView iT6 = (TextView) page.findViewById(R.id.T12);
                iT6.setTypeface(GameHolder.GameState.fontFace);
                // From here down the pairs only get the font; their text comes from ayuda10
                // unchanged.
                TextView iVer5 = (TextView) page.findViewById(R.id.Ver5);
                iVer5.setTypeface(GameHolder.GameState.fontFace);
                TextView iT8 = (TextView) page.findViewById(R.id.T8);
                iT8.setTypeface(GameHolder.GameState.fontFace);
                TextView iT9 = (TextView) page.findViewById(R.id.T9);
                iT9.setTypeface(GameHolder.GameState.fontFace);
                TextView iT10 = (TextView) page.findViewById(R.id.T10);
                iT10.setTypeface(GameHolder.GameState.fontFace);
                TextView iT11 = (TextView) page.findViewById(R.id.T11);
                iT11.setTypeface(GameHolder.GameState.fontFace);
                // Ver4, T6 and T7 on this page are the same id names other pages use, but they
                // resolve inside this page's own tree.
                TextView T3 = (TextView) page.findViewById(R.id.Ver4);
                T3.setTypeface(GameHolder.GameState.fontFace);
                TextView T4 = (TextView) page.findViewById(R.id.T6);
                T4.setTypeface(GameHolder.GameState.fontFace);
                TextView T5 = (TextView) page.findViewById(R.id.T7);
                T5.setTypeface(GameHolder.GameState.fontFace);
                TextView iVer3 = (TextView) page.findViewById(R.id.Ver3);
                iVer3.setTypeface(GameHolder.GameState.fontFace);
                TextView iT5 = (TextView) page.findViewById(R.id.T5);
                iT5.setTypeface(GameHolder.GameState.fontFace);
                // Ver2 pairs with T2, T3 and T4, so one heading here can have several body views
                // below it.
                TextView T2011 = (TextView) page.findViewById(R.id.Ver2);
                T2011.setTypeface(GameHolder.GameState.fontFace);
                TextView iT2 = (TextView) page.findViewById(R.id.T2);
                iT2.setTypeface(GameHolder.GameState.fontFace);
                TextView iT3 = (TextView) page.findViewById(R.id.T3);
                iT3.setTypeface(GameHolder.GameState.fontFace);
                TextView T214a = (TextView) page.findViewById(R.id.T4);
                T214a.setTypeface(GameHolder.GameState.fontFace);
                // Ver1 and T1 are the lowest-numbered pair, looked up last in this branch.
                TextView T215 = (TextView) page.findViewById(R.id.Ver1);
                T215.setTypeface(GameHolder.GameState.fontFace);
                TextView T216 = (TextView) page.findViewById(R.id.T1);
                T216.setTypeface(GameHolder.GameState.fontFace);
                // TextView100 is the final view styled on the news page.
                TextView T216a = (TextView) page.findViewById(R.id.TextView100);
                T216a.setTypeface(GameHolder.GameState.fontFace);
                break;
            case 10:
                // Privacy policy page: the title plus four body views txPol01 to txPol04, none
                // bold.
                TextView T217 = (TextView) page.findViewById(R.id.TITULO);
                T217.setTypeface(GameHolder.GameState.fontFace, Typeface.BOLD);
                // The policy body uses its own txPol id prefix, so it shares no body ids with
                // other pages.
                TextView TX01 = (TextView) page.findViewById(R.id.txPol01);
                TX01.setTypeface(GameHolder.GameState.fontFace);
                TextView TX02 = (TextView) page.findViewById(R.id.txPol02);
                TX02.setTypeface(GameHolder.GameState.fontFace);
                TextView TX03 = (TextView) page.findViewById(R.id.txPol03);
                TX03.setTypeface(GameHolder.GameState.fontFace);
                TextView TX04 = (TextView) page.findViewById(R.id.txPol04);
                TX04.setTypeface(GameHolder.GameState.fontFace);
                // Last content branch; positions beyond 10 go to the default below.
                break;
            // No styling for other positions; with getCount at 11, the pager does not request
            // them.
            default:
                break;
        }


        ((ViewPager) container).addView(page, 0);
        // The page was first added to the container at index 0; returning the view itself makes it
        // the key the pager passes back to isViewFromObject and destroyItem, which is why those
        // methods can compare or cast the key straight to a View.
        return page;
    }

    //---determines whether a the view returned by instantiateItem()
    // is associated with the key returned by instantiateItem()---
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key, so a view matches only the key created with it.
        return view == object;
    }

    //---save the view state---
    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own; pages are rebuilt from
        // layouts and the shared font when needed.
        return null;
    }


}
