/*
 * Holds typed references to the views of the activity_preferencias_infracoes layout, so callers
 * can reach them without looking each one up by id. Either inflate method builds the view tree
 * from that layout and hands its root to bind. bind can also be given a root inflated elsewhere;
 * it finds every required view under the root in a fixed order and passes them all to the private
 * constructor. Every field is final and set once. If any required id is absent, no binding is
 * created and bind throws a NullPointerException naming the first missing id in its lookup order.
 * The views form eight groups numbered 1 to 8, each with a card, an inner layout, a footer layout
 * and a searchable spinner.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityPreferenciasInfracoesBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is also the object getRoot returns and the one stored in
   * layPreferenciasInfracoes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.btPreferenciasInfracoesSalvar, the first lookup in bind, so if it is missing the
   * error names it even when other views are missing too.
   */
  @NonNull
  public final Button btPreferenciasInfracoesSalvar;

  /**
   * First of eight CardView fields; card N goes with layCardViewInfracaoN,
   * layCardViewInfracaoNFooter and spPrefInfracaoN, which share its index in their ids.
   */
  @NonNull
  public final CardView cardViewInfracao1;

  @NonNull
  public final CardView cardViewInfracao2;

  @NonNull
  public final CardView cardViewInfracao3;

  @NonNull
  public final CardView cardViewInfracao4;

  @NonNull
  public final CardView cardViewInfracao5;

  @NonNull
  public final CardView cardViewInfracao6;

  @NonNull
  public final CardView cardViewInfracao7;

  @NonNull
  public final CardView cardViewInfracao8;

  /**
   * The two Guideline views are held like any other view, so the layout must still contain both
   * ids or bind fails.
   */
  @NonNull
  public final Guideline guideline28;

  @NonNull
  public final Guideline guideline52;

  /**
   * Inner ConstraintLayouts, each paired with a Footer layout of the same index; bind looks up
   * each pair in order 1 to 8, inner before footer.
   */
  @NonNull
  public final ConstraintLayout layCardViewInfracao1;

  @NonNull
  public final ConstraintLayout layCardViewInfracao1Footer;

  @NonNull
  public final ConstraintLayout layCardViewInfracao2;

  @NonNull
  public final ConstraintLayout layCardViewInfracao2Footer;

  @NonNull
  public final ConstraintLayout layCardViewInfracao3;

  @NonNull
  public final ConstraintLayout layCardViewInfracao3Footer;

  @NonNull
  public final ConstraintLayout layCardViewInfracao4;

  @NonNull
  public final ConstraintLayout layCardViewInfracao4Footer;

  @NonNull
  public final ConstraintLayout layCardViewInfracao5;

  @NonNull
  public final ConstraintLayout layCardViewInfracao5Footer;

  @NonNull
  public final ConstraintLayout layCardViewInfracao6;

  @NonNull
  public final ConstraintLayout layCardViewInfracao6Footer;

  @NonNull
  public final ConstraintLayout layCardViewInfracao7;

  @NonNull
  public final ConstraintLayout layCardViewInfracao7Footer;

  @NonNull
  public final ConstraintLayout layCardViewInfracao8;

  @NonNull
  public final ConstraintLayout layCardViewInfracao8Footer;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching for it, so
   * this id is never looked up and never appears in the missing-view message.
   */
  @NonNull
  public final ConstraintLayout layPreferenciasInfracoes;

  @NonNull
  public final ConstraintLayout layScPreferenciasInfracoes;

  /**
   * This ScrollView and layScPreferenciasInfracoes are each looked up separately from the root, so
   * each must exist somewhere under it; bind does not check that one contains the other.
   */
  @NonNull
  public final ScrollView scPreferenciasInfracoes;

  /**
   * Eight SearchableSpinner fields; bind treats them like any other view and requires all eight,
   * so removing one from the layout makes bind throw.
   */
  @NonNull
  public final SearchableSpinner spPrefInfracao1;

  @NonNull
  public final SearchableSpinner spPrefInfracao2;

  @NonNull
  public final SearchableSpinner spPrefInfracao3;

  @NonNull
  public final SearchableSpinner spPrefInfracao4;

  @NonNull
  public final SearchableSpinner spPrefInfracao5;

  @NonNull
  public final SearchableSpinner spPrefInfracao6;

  @NonNull
  public final SearchableSpinner spPrefInfracao7;

  @NonNull
  public final SearchableSpinner spPrefInfracao8;

  /**
   * The TextView fields are keyed only by their numbered ids; bind requires exactly these eight
   * ids and nothing depends on the gaps in their numbering.
   */
  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView46;

  private ActivityPreferenciasInfracoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btPreferenciasInfracoesSalvar, @NonNull CardView cardViewInfracao1,
      @NonNull CardView cardViewInfracao2, @NonNull CardView cardViewInfracao3,
      @NonNull CardView cardViewInfracao4, @NonNull CardView cardViewInfracao5,
      @NonNull CardView cardViewInfracao6, @NonNull CardView cardViewInfracao7,
      @NonNull CardView cardViewInfracao8, @NonNull Guideline guideline28,
      @NonNull Guideline guideline52, @NonNull ConstraintLayout layCardViewInfracao1,
      @NonNull ConstraintLayout layCardViewInfracao1Footer,
      @NonNull ConstraintLayout layCardViewInfracao2,
      @NonNull ConstraintLayout layCardViewInfracao2Footer,
      @NonNull ConstraintLayout layCardViewInfracao3,
      @NonNull ConstraintLayout layCardViewInfracao3Footer,
      @NonNull ConstraintLayout layCardViewInfracao4,
      @NonNull ConstraintLayout layCardViewInfracao4Footer,
      @NonNull ConstraintLayout layCardViewInfracao5,
      @NonNull ConstraintLayout layCardViewInfracao5Footer,
      @NonNull ConstraintLayout layCardViewInfracao6,
      @NonNull ConstraintLayout layCardViewInfracao6Footer,
      @NonNull ConstraintLayout layCardViewInfracao7,
      @NonNull ConstraintLayout layCardViewInfracao7Footer,
      @NonNull ConstraintLayout layCardViewInfracao8,
      @NonNull ConstraintLayout layCardViewInfracao8Footer,
      @NonNull ConstraintLayout layPreferenciasInfracoes,
      @NonNull ConstraintLayout layScPreferenciasInfracoes,
      @NonNull ScrollView scPreferenciasInfracoes, @NonNull SearchableSpinner spPrefInfracao1,
      @NonNull SearchableSpinner spPrefInfracao2, @NonNull SearchableSpinner spPrefInfracao3,
      @NonNull SearchableSpinner spPrefInfracao4, @NonNull SearchableSpinner spPrefInfracao5,
      @NonNull SearchableSpinner spPrefInfracao6, @NonNull SearchableSpinner spPrefInfracao7,
      @NonNull SearchableSpinner spPrefInfracao8, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView38, @NonNull TextView textView40,
      @NonNull TextView textView41, @NonNull TextView textView42, @NonNull TextView textView43,
      @NonNull TextView textView46) {
    // Plain assignments with no checks; each field refers to the view object in the inflated tree,
    // so changes made through a field act on that view.
    this.rootView = rootView;
    this.btPreferenciasInfracoesSalvar = btPreferenciasInfracoesSalvar;
    this.cardViewInfracao1 = cardViewInfracao1;
    this.cardViewInfracao2 = cardViewInfracao2;
    this.cardViewInfracao3 = cardViewInfracao3;
    this.cardViewInfracao4 = cardViewInfracao4;
    this.cardViewInfracao5 = cardViewInfracao5;
    this.cardViewInfracao6 = cardViewInfracao6;
    this.cardViewInfracao7 = cardViewInfracao7;
    this.cardViewInfracao8 = cardViewInfracao8;
    this.guideline28 = guideline28;
    this.guideline52 = guideline52;
    this.layCardViewInfracao1 = layCardViewInfracao1;
    this.layCardViewInfracao1Footer = layCardViewInfracao1Footer;
    this.layCardViewInfracao2 = layCardViewInfracao2;
    this.layCardViewInfracao2Footer = layCardViewInfracao2Footer;
    this.layCardViewInfracao3 = layCardViewInfracao3;
    this.layCardViewInfracao3Footer = layCardViewInfracao3Footer;
    this.layCardViewInfracao4 = layCardViewInfracao4;
    this.layCardViewInfracao4Footer = layCardViewInfracao4Footer;
    this.layCardViewInfracao5 = layCardViewInfracao5;
    this.layCardViewInfracao5Footer = layCardViewInfracao5Footer;
    this.layCardViewInfracao6 = layCardViewInfracao6;
    this.layCardViewInfracao6Footer = layCardViewInfracao6Footer;
    this.layCardViewInfracao7 = layCardViewInfracao7;
    this.layCardViewInfracao7Footer = layCardViewInfracao7Footer;
    this.layCardViewInfracao8 = layCardViewInfracao8;
    this.layCardViewInfracao8Footer = layCardViewInfracao8Footer;
    this.layPreferenciasInfracoes = layPreferenciasInfracoes;
    this.layScPreferenciasInfracoes = layScPreferenciasInfracoes;
    this.scPreferenciasInfracoes = scPreferenciasInfracoes;
    this.spPrefInfracao1 = spPrefInfracao1;
    this.spPrefInfracao2 = spPrefInfracao2;
    this.spPrefInfracao3 = spPrefInfracao3;
    this.spPrefInfracao4 = spPrefInfracao4;
    this.spPrefInfracao5 = spPrefInfracao5;
    this.spPrefInfracao6 = spPrefInfracao6;
    this.spPrefInfracao7 = spPrefInfracao7;
    this.spPrefInfracao8 = spPrefInfracao8;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView38 = textView38;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView46 = textView46;
  }

  /**
   * Returns the top-level ConstraintLayout, the view to show or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere, so
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityPreferenciasInfracoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenciasInfracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; a given parent only
    // supplies layout params, and attaching happens below. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_preferencias_infracoes, parent, false);
    // Attaching requires a non-null parent; attachToParent true with a null parent reaches addView
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when attachToParent is true the returned binding refers to
    // views already inside the parent.
    return bind(root);
  }

  /**
   * Returns a binding only if every id is found; otherwise no object is built, so no partly filled
   * binding is ever returned.
   */
  @NonNull
  public static ActivityPreferenciasInfracoesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // The block ends in a return, so control only falls past it through a break; reaching the
    // lines after the block therefore always means a view was missing.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was not
      // found. Example: if only R.id.guideline52 is missing, every lookup through guideline28
      // succeeds, id becomes R.id.guideline52, that lookup returns null, and the error names
      // guideline52.
      id = R.id.btPreferenciasInfracoesSalvar;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is typed by the local variable, so a view of another class under this id fails
      // with ClassCastException.
      Button btPreferenciasInfracoesSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btPreferenciasInfracoesSalvar == null) {
        break missingId;
      }

      // The eight cards are checked in index order before any inner layout. With several views
      // missing, the one reported is the first in this sequence: button, cards, guidelines, inner
      // and footer layouts, scroll layouts, spinners, then text views.
      id = R.id.cardViewInfracao1;
      CardView cardViewInfracao1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfracao1 == null) {
        break missingId;
      }

      id = R.id.cardViewInfracao2;
      CardView cardViewInfracao2 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfracao2 == null) {
        break missingId;
      }

      id = R.id.cardViewInfracao3;
      CardView cardViewInfracao3 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfracao3 == null) {
        break missingId;
      }

      id = R.id.cardViewInfracao4;
      CardView cardViewInfracao4 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfracao4 == null) {
        break missingId;
      }

      id = R.id.cardViewInfracao5;
      CardView cardViewInfracao5 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfracao5 == null) {
        break missingId;
      }

      id = R.id.cardViewInfracao6;
      CardView cardViewInfracao6 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfracao6 == null) {
        break missingId;
      }

      id = R.id.cardViewInfracao7;
      CardView cardViewInfracao7 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfracao7 == null) {
        break missingId;
      }

      id = R.id.cardViewInfracao8;
      CardView cardViewInfracao8 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfracao8 == null) {
        break missingId;
      }

      id = R.id.guideline28;
      Guideline guideline28 = ViewBindings.findChildViewById(rootView, id);
      if (guideline28 == null) {
        break missingId;
      }

      id = R.id.guideline52;
      Guideline guideline52 = ViewBindings.findChildViewById(rootView, id);
      if (guideline52 == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao1;
      ConstraintLayout layCardViewInfracao1 = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao1 == null) {
        break missingId;
      }

      // Each footer is checked right after its inner layout, so a missing footer 1 is reported
      // before anything in group 2.
      id = R.id.layCardViewInfracao1Footer;
      ConstraintLayout layCardViewInfracao1Footer = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao1Footer == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao2;
      ConstraintLayout layCardViewInfracao2 = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao2 == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao2Footer;
      ConstraintLayout layCardViewInfracao2Footer = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao2Footer == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao3;
      ConstraintLayout layCardViewInfracao3 = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao3 == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao3Footer;
      ConstraintLayout layCardViewInfracao3Footer = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao3Footer == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao4;
      ConstraintLayout layCardViewInfracao4 = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao4 == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao4Footer;
      ConstraintLayout layCardViewInfracao4Footer = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao4Footer == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao5;
      ConstraintLayout layCardViewInfracao5 = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao5 == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao5Footer;
      ConstraintLayout layCardViewInfracao5Footer = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao5Footer == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao6;
      ConstraintLayout layCardViewInfracao6 = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao6 == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao6Footer;
      ConstraintLayout layCardViewInfracao6Footer = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao6Footer == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao7;
      ConstraintLayout layCardViewInfracao7 = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao7 == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao7Footer;
      ConstraintLayout layCardViewInfracao7Footer = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao7Footer == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao8;
      ConstraintLayout layCardViewInfracao8 = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao8 == null) {
        break missingId;
      }

      id = R.id.layCardViewInfracao8Footer;
      ConstraintLayout layCardViewInfracao8Footer = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewInfracao8Footer == null) {
        break missingId;
      }

      // The root is not looked up, because the child search covers only views below it. This cast
      // throws ClassCastException if the layout's root is another view type.
      ConstraintLayout layPreferenciasInfracoes = (ConstraintLayout) rootView;

      // id is reassigned here, so a view missing after the root cast is reported with its own id
      // rather than the last footer's.
      id = R.id.layScPreferenciasInfracoes;
      ConstraintLayout layScPreferenciasInfracoes = ViewBindings.findChildViewById(rootView, id);
      if (layScPreferenciasInfracoes == null) {
        break missingId;
      }

      id = R.id.scPreferenciasInfracoes;
      ScrollView scPreferenciasInfracoes = ViewBindings.findChildViewById(rootView, id);
      if (scPreferenciasInfracoes == null) {
        break missingId;
      }

      // Spinners are found in index order; if spPrefInfracao3 and spPrefInfracao6 are both
      // missing, the break at 3 means 6 is never checked and only 3 is reported.
      id = R.id.spPrefInfracao1;
      SearchableSpinner spPrefInfracao1 = ViewBindings.findChildViewById(rootView, id);
      if (spPrefInfracao1 == null) {
        break missingId;
      }

      id = R.id.spPrefInfracao2;
      SearchableSpinner spPrefInfracao2 = ViewBindings.findChildViewById(rootView, id);
      if (spPrefInfracao2 == null) {
        break missingId;
      }

      id = R.id.spPrefInfracao3;
      SearchableSpinner spPrefInfracao3 = ViewBindings.findChildViewById(rootView, id);
      if (spPrefInfracao3 == null) {
        break missingId;
      }

      id = R.id.spPrefInfracao4;
      SearchableSpinner spPrefInfracao4 = ViewBindings.findChildViewById(rootView, id);
      if (spPrefInfracao4 == null) {
        break missingId;
      }

      id = R.id.spPrefInfracao5;
      SearchableSpinner spPrefInfracao5 = ViewBindings.findChildViewById(rootView, id);
      if (spPrefInfracao5 == null) {
        break missingId;
      }

      id = R.id.spPrefInfracao6;
      SearchableSpinner spPrefInfracao6 = ViewBindings.findChildViewById(rootView, id);
      if (spPrefInfracao6 == null) {
        break missingId;
      }

      id = R.id.spPrefInfracao7;
      SearchableSpinner spPrefInfracao7 = ViewBindings.findChildViewById(rootView, id);
      if (spPrefInfracao7 == null) {
        break missingId;
      }

      id = R.id.spPrefInfracao8;
      SearchableSpinner spPrefInfracao8 = ViewBindings.findChildViewById(rootView, id);
      if (spPrefInfracao8 == null) {
        break missingId;
      }

      // Text views are the last group checked, so a missing one is reported only when every
      // earlier view was found.
      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; since layPreferenciasInfracoes holds the
      // same cast object, getRoot() and that field refer to the same view.
      return new ActivityPreferenciasInfracoesBinding((ConstraintLayout) rootView,
          btPreferenciasInfracoesSalvar, cardViewInfracao1, cardViewInfracao2, cardViewInfracao3,
          cardViewInfracao4, cardViewInfracao5, cardViewInfracao6, cardViewInfracao7,
          cardViewInfracao8, guideline28, guideline52, layCardViewInfracao1, layCardViewInfracao1Footer,
          layCardViewInfracao2, layCardViewInfracao2Footer, layCardViewInfracao3, layCardViewInfracao3Footer,
          layCardViewInfracao4, layCardViewInfracao4Footer, layCardViewInfracao5, layCardViewInfracao5Footer,
          layCardViewInfracao6, layCardViewInfracao6Footer, layCardViewInfracao7, layCardViewInfracao7Footer,
          layCardViewInfracao8, layCardViewInfracao8Footer, layPreferenciasInfracoes,
          layScPreferenciasInfracoes, scPreferenciasInfracoes, spPrefInfracao1, spPrefInfracao2,
          spPrefInfracao3, spPrefInfracao4, spPrefInfracao5, spPrefInfracao6, spPrefInfracao7,
          spPrefInfracao8, textView35, textView36, textView38, textView40, textView41, textView42,
          textView43, textView46);
    }
    // Always set here, because every break follows an assignment to id. getResourceName gives the
    // full name in the form package:id/entry, so for a missing guideline52 it ends in
    // id/guideline52.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with missing views, and they get the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
