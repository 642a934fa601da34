/*
 * Holds typed references to the views of the activity_nova_remocao layout, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree from that layout,
 * can attach it to a parent, and passes the inflated root to bind. bind looks up each required
 * child id in a fixed order. It stops at the first id it cannot find and throws with that id's
 * resource name; otherwise it passes every view to the private constructor. The resulting object
 * never changes: all references are final, and getRoot returns the same root layout that bind
 * received.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 * An instance exists only after bind has found every view stored in the fields below.
 */
public final class ActivityNovaRemocaoBinding implements ViewBinding {
  /**
   * This is the same object as layNovaRemocao: bind casts the view it receives to ConstraintLayout
   * and passes that one reference for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once by the constructor from a view that bind found, so a
   * caller can use any of them without a null check. They point into the live view tree that bind
   * searched.
   */
  @NonNull
  public final Button btAvancarListaInfracoes;

  @NonNull
  public final CardView cardDadosVeiculo;

  @NonNull
  public final CardView cardNovaRemocaoSemPlaca;

  @NonNull
  public final CardView cardViewMotivoRemocao;

  @NonNull
  public final EditText etNovaRemocaoObs;

  @NonNull
  public final EditText etPesquisaNovaRemocao;

  @NonNull
  public final EditText etSemPlacaMarcaModelo;

  /**
   * The three Guideline fields are ConstraintLayout positioning helpers. They are looked up like
   * any other child, so a layout lacking one of these ids makes bind throw.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline65;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ConstraintLayout layCardViewMotivoRemocao;

  @NonNull
  public final ConstraintLayout layCardViewMotivoRemocaoFooter;

  /**
   * This one is not looked up by id: bind fills it from the root view itself, so it always equals
   * the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layNovaRemocao;

  @NonNull
  public final ConstraintLayout layNovaRemocaoDados;

  @NonNull
  public final ConstraintLayout layNovaRemocaoDadosCard;

  @NonNull
  public final ConstraintLayout layNovaRemocaoDadosCardFooter;

  @NonNull
  public final ConstraintLayout layNovaRemocaoSemPlaca;

  @NonNull
  public final ConstraintLayout layNovaRemocaoSemPlacaCard;

  @NonNull
  public final ConstraintLayout layNovaRemocaoSemPlacaCardFooter;

  @NonNull
  public final ConstraintLayout layScNovaRemocao;

  @NonNull
  public final ScrollView scNovaRemocao;

  @NonNull
  public final Spinner spMotivoRemocao;

  @NonNull
  public final Spinner spSemPlacaCor;

  @NonNull
  public final Spinner spSemPlacaPorte;

  /**
   * The numbered TextView fields are held the same way as the named ones, and bind requires each
   * of them to exist in the layout.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvFurtoRoubo;

  @NonNull
  public final TextView tvIrregularidade;

  @NonNull
  public final TextView tvIrregularidadeLabel;

  @NonNull
  public final TextView tvNovaRemocaoAnoModelo;

  @NonNull
  public final TextView tvNovaRemocaoCaracteresObs;

  @NonNull
  public final TextView tvNovaRemocaoChassi;

  @NonNull
  public final TextView tvNovaRemocaoCor;

  @NonNull
  public final TextView tvNovaRemocaoMarcaModelo;

  @NonNull
  public final TextView tvNovaRemocaoPlaca;

  @NonNull
  public final TextView tvNovaRemocaoPorte;

  @NonNull
  public final TextView tvNovaRemocaoUFPlaca;

  /**
   * These two are typed as plain View, so only View methods are available through them without a
   * cast.
   */
  @NonNull
  public final View viewSemPlaca1;

  @NonNull
  public final View viewSemPlaca2;

  /**
   * The constructor is private, so instances come only from bind, which has already made sure
   * every argument is non-null. The argument order must match the call in bind, because most
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityNovaRemocaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAvancarListaInfracoes, @NonNull CardView cardDadosVeiculo,
      @NonNull CardView cardNovaRemocaoSemPlaca, @NonNull CardView cardViewMotivoRemocao,
      @NonNull EditText etNovaRemocaoObs, @NonNull EditText etPesquisaNovaRemocao,
      @NonNull EditText etSemPlacaMarcaModelo, @NonNull Guideline guideline6,
      @NonNull Guideline guideline65, @NonNull Guideline guideline7,
      @NonNull ConstraintLayout layCardViewMotivoRemocao,
      @NonNull ConstraintLayout layCardViewMotivoRemocaoFooter,
      @NonNull ConstraintLayout layNovaRemocao, @NonNull ConstraintLayout layNovaRemocaoDados,
      @NonNull ConstraintLayout layNovaRemocaoDadosCard,
      @NonNull ConstraintLayout layNovaRemocaoDadosCardFooter,
      @NonNull ConstraintLayout layNovaRemocaoSemPlaca,
      @NonNull ConstraintLayout layNovaRemocaoSemPlacaCard,
      @NonNull ConstraintLayout layNovaRemocaoSemPlacaCardFooter,
      @NonNull ConstraintLayout layScNovaRemocao, @NonNull ScrollView scNovaRemocao,
      @NonNull Spinner spMotivoRemocao, @NonNull Spinner spSemPlacaCor,
      @NonNull Spinner spSemPlacaPorte, @NonNull TextView textView, @NonNull TextView textView28,
      @NonNull TextView textView29, @NonNull TextView textView3, @NonNull TextView textView37,
      @NonNull TextView textView44, @NonNull TextView textView45, @NonNull TextView textView63,
      @NonNull TextView textView64, @NonNull TextView textView66, @NonNull TextView textView67,
      @NonNull TextView textView69, @NonNull TextView textView7, @NonNull TextView textView70,
      @NonNull TextView textView71, @NonNull TextView textView72, @NonNull TextView textView9,
      @NonNull TextView tvFurtoRoubo, @NonNull TextView tvIrregularidade,
      @NonNull TextView tvIrregularidadeLabel, @NonNull TextView tvNovaRemocaoAnoModelo,
      @NonNull TextView tvNovaRemocaoCaracteresObs, @NonNull TextView tvNovaRemocaoChassi,
      @NonNull TextView tvNovaRemocaoCor, @NonNull TextView tvNovaRemocaoMarcaModelo,
      @NonNull TextView tvNovaRemocaoPlaca, @NonNull TextView tvNovaRemocaoPorte,
      @NonNull TextView tvNovaRemocaoUFPlaca, @NonNull View viewSemPlaca1,
      @NonNull View viewSemPlaca2) {
    // These are plain assignments with no checks; the non-null guarantee rests entirely on the
    // lookups in bind.
    this.rootView = rootView;
    this.btAvancarListaInfracoes = btAvancarListaInfracoes;
    this.cardDadosVeiculo = cardDadosVeiculo;
    this.cardNovaRemocaoSemPlaca = cardNovaRemocaoSemPlaca;
    this.cardViewMotivoRemocao = cardViewMotivoRemocao;
    this.etNovaRemocaoObs = etNovaRemocaoObs;
    this.etPesquisaNovaRemocao = etPesquisaNovaRemocao;
    this.etSemPlacaMarcaModelo = etSemPlacaMarcaModelo;
    this.guideline6 = guideline6;
    this.guideline65 = guideline65;
    this.guideline7 = guideline7;
    this.layCardViewMotivoRemocao = layCardViewMotivoRemocao;
    this.layCardViewMotivoRemocaoFooter = layCardViewMotivoRemocaoFooter;
    this.layNovaRemocao = layNovaRemocao;
    this.layNovaRemocaoDados = layNovaRemocaoDados;
    this.layNovaRemocaoDadosCard = layNovaRemocaoDadosCard;
    this.layNovaRemocaoDadosCardFooter = layNovaRemocaoDadosCardFooter;
    this.layNovaRemocaoSemPlaca = layNovaRemocaoSemPlaca;
    this.layNovaRemocaoSemPlacaCard = layNovaRemocaoSemPlacaCard;
    this.layNovaRemocaoSemPlacaCardFooter = layNovaRemocaoSemPlacaCardFooter;
    this.layScNovaRemocao = layScNovaRemocao;
    this.scNovaRemocao = scNovaRemocao;
    this.spMotivoRemocao = spMotivoRemocao;
    this.spSemPlacaCor = spSemPlacaCor;
    this.spSemPlacaPorte = spSemPlacaPorte;
    this.textView = textView;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView3 = textView3;
    this.textView37 = textView37;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView63 = textView63;
    this.textView64 = textView64;
    this.textView66 = textView66;
    this.textView67 = textView67;
    this.textView69 = textView69;
    this.textView7 = textView7;
    this.textView70 = textView70;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView9 = textView9;
    this.tvFurtoRoubo = tvFurtoRoubo;
    this.tvIrregularidade = tvIrregularidade;
    this.tvIrregularidadeLabel = tvIrregularidadeLabel;
    this.tvNovaRemocaoAnoModelo = tvNovaRemocaoAnoModelo;
    this.tvNovaRemocaoCaracteresObs = tvNovaRemocaoCaracteresObs;
    this.tvNovaRemocaoChassi = tvNovaRemocaoChassi;
    this.tvNovaRemocaoCor = tvNovaRemocaoCor;
    this.tvNovaRemocaoMarcaModelo = tvNovaRemocaoMarcaModelo;
    this.tvNovaRemocaoPlaca = tvNovaRemocaoPlaca;
    this.tvNovaRemocaoPorte = tvNovaRemocaoPorte;
    this.tvNovaRemocaoUFPlaca = tvNovaRemocaoUFPlaca;
    this.viewSemPlaca1 = viewSemPlaca1;
    this.viewSemPlaca2 = viewSemPlaca2;
  }

  /**
   * Returns the layout root captured at construction; repeated calls return the same instance,
   * never a new inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. The inflated root
   * therefore gets no layout params from a parent and stays detached until the caller places it.
   */
  @NonNull
  public static ActivityNovaRemocaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced, so that combination needs a non-null
   * parent. When it is false, parent may be null and serves only to supply layout params for the
   * root.
   */
  @NonNull
  public static ActivityNovaRemocaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false so the inflater returns the inflated root itself.
    // With true it would return parent instead, and bind would then search and cast the wrong
    // view. A non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_nova_remocao, parent, false);
    // Attaching by hand after inflation keeps the effect of attachToParent while still holding the
    // new root to hand to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated layout surfaces here as the exception thrown by
    // bind. By then the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from inflate. The root must be a ConstraintLayout,
   * because it is cast twice, and must contain every id looked up below, or this throws.
   */
  @NonNull
  public static ActivityNovaRemocaoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step stores the id first and then looks it up; a null result breaks straight out of the
    // block, skipping the remaining lookups and the return. Example: if btAvancarListaInfracoes
    // and cardDadosVeiculo are found but cardNovaRemocaoSemPlaca is not, id stays at
    // R.id.cardNovaRemocaoSemPlaca. That id is the one reported, even if later views are also
    // absent.
    missingId: {
      id = R.id.btAvancarListaInfracoes;
      // findChildViewById yields null when no view with this id exists under rootView. If the view
      // found has a different class, the assignment fails with ClassCastException rather than
      // producing null.
      Button btAvancarListaInfracoes = ViewBindings.findChildViewById(rootView, id);
      if (btAvancarListaInfracoes == null) {
        break missingId;
      }

      id = R.id.cardDadosVeiculo;
      CardView cardDadosVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (cardDadosVeiculo == null) {
        break missingId;
      }

      id = R.id.cardNovaRemocaoSemPlaca;
      CardView cardNovaRemocaoSemPlaca = ViewBindings.findChildViewById(rootView, id);
      if (cardNovaRemocaoSemPlaca == null) {
        break missingId;
      }

      id = R.id.cardViewMotivoRemocao;
      CardView cardViewMotivoRemocao = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMotivoRemocao == null) {
        break missingId;
      }

      id = R.id.etNovaRemocaoObs;
      EditText etNovaRemocaoObs = ViewBindings.findChildViewById(rootView, id);
      if (etNovaRemocaoObs == null) {
        break missingId;
      }

      id = R.id.etPesquisaNovaRemocao;
      EditText etPesquisaNovaRemocao = ViewBindings.findChildViewById(rootView, id);
      if (etPesquisaNovaRemocao == null) {
        break missingId;
      }

      id = R.id.etSemPlacaMarcaModelo;
      EditText etSemPlacaMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (etSemPlacaMarcaModelo == null) {
        break missingId;
      }

      // Guidelines go through the same null check as visible widgets; the layout must declare each
      // of them.
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline65;
      Guideline guideline65 = ViewBindings.findChildViewById(rootView, id);
      if (guideline65 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.layCardViewMotivoRemocao;
      ConstraintLayout layCardViewMotivoRemocao = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewMotivoRemocao == null) {
        break missingId;
      }

      id = R.id.layCardViewMotivoRemocaoFooter;
      ConstraintLayout layCardViewMotivoRemocaoFooter = ViewBindings.findChildViewById(rootView, id);
      if (layCardViewMotivoRemocaoFooter == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast directly. This throws ClassCastException if
      // bind receives a root of another type, before the remaining lookups run.
      ConstraintLayout layNovaRemocao = (ConstraintLayout) rootView;

      id = R.id.layNovaRemocaoDados;
      ConstraintLayout layNovaRemocaoDados = ViewBindings.findChildViewById(rootView, id);
      if (layNovaRemocaoDados == null) {
        break missingId;
      }

      id = R.id.layNovaRemocaoDadosCard;
      ConstraintLayout layNovaRemocaoDadosCard = ViewBindings.findChildViewById(rootView, id);
      if (layNovaRemocaoDadosCard == null) {
        break missingId;
      }

      id = R.id.layNovaRemocaoDadosCardFooter;
      ConstraintLayout layNovaRemocaoDadosCardFooter = ViewBindings.findChildViewById(rootView, id);
      if (layNovaRemocaoDadosCardFooter == null) {
        break missingId;
      }

      id = R.id.layNovaRemocaoSemPlaca;
      ConstraintLayout layNovaRemocaoSemPlaca = ViewBindings.findChildViewById(rootView, id);
      if (layNovaRemocaoSemPlaca == null) {
        break missingId;
      }

      id = R.id.layNovaRemocaoSemPlacaCard;
      ConstraintLayout layNovaRemocaoSemPlacaCard = ViewBindings.findChildViewById(rootView, id);
      if (layNovaRemocaoSemPlacaCard == null) {
        break missingId;
      }

      id = R.id.layNovaRemocaoSemPlacaCardFooter;
      ConstraintLayout layNovaRemocaoSemPlacaCardFooter = ViewBindings.findChildViewById(rootView, id);
      if (layNovaRemocaoSemPlacaCardFooter == null) {
        break missingId;
      }

      id = R.id.layScNovaRemocao;
      ConstraintLayout layScNovaRemocao = ViewBindings.findChildViewById(rootView, id);
      if (layScNovaRemocao == null) {
        break missingId;
      }

      // The ScrollView and the ConstraintLayout layScNovaRemocao are found independently by id.
      // bind does not check how they nest, only that both exist.
      id = R.id.scNovaRemocao;
      ScrollView scNovaRemocao = ViewBindings.findChildViewById(rootView, id);
      if (scNovaRemocao == null) {
        break missingId;
      }

      // bind sets no adapter or selection on the spinners; it only locates them.
      id = R.id.spMotivoRemocao;
      Spinner spMotivoRemocao = ViewBindings.findChildViewById(rootView, id);
      if (spMotivoRemocao == null) {
        break missingId;
      }

      id = R.id.spSemPlacaCor;
      Spinner spSemPlacaCor = ViewBindings.findChildViewById(rootView, id);
      if (spSemPlacaCor == null) {
        break missingId;
      }

      id = R.id.spSemPlacaPorte;
      Spinner spSemPlacaPorte = ViewBindings.findChildViewById(rootView, id);
      if (spSemPlacaPorte == null) {
        break missingId;
      }

      // The order of lookups, and so which missing id is reported first, is the order written in
      // this block, not any numbering in the names.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Views are not checked for visibility or enabled state; a view that is present but hidden
      // still passes its lookup.
      id = R.id.tvFurtoRoubo;
      TextView tvFurtoRoubo = ViewBindings.findChildViewById(rootView, id);
      if (tvFurtoRoubo == null) {
        break missingId;
      }

      id = R.id.tvIrregularidade;
      TextView tvIrregularidade = ViewBindings.findChildViewById(rootView, id);
      if (tvIrregularidade == null) {
        break missingId;
      }

      id = R.id.tvIrregularidadeLabel;
      TextView tvIrregularidadeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIrregularidadeLabel == null) {
        break missingId;
      }

      id = R.id.tvNovaRemocaoAnoModelo;
      TextView tvNovaRemocaoAnoModelo = ViewBindings.findChildViewById(rootView, id);
      if (tvNovaRemocaoAnoModelo == null) {
        break missingId;
      }

      id = R.id.tvNovaRemocaoCaracteresObs;
      TextView tvNovaRemocaoCaracteresObs = ViewBindings.findChildViewById(rootView, id);
      if (tvNovaRemocaoCaracteresObs == null) {
        break missingId;
      }

      id = R.id.tvNovaRemocaoChassi;
      TextView tvNovaRemocaoChassi = ViewBindings.findChildViewById(rootView, id);
      if (tvNovaRemocaoChassi == null) {
        break missingId;
      }

      id = R.id.tvNovaRemocaoCor;
      TextView tvNovaRemocaoCor = ViewBindings.findChildViewById(rootView, id);
      if (tvNovaRemocaoCor == null) {
        break missingId;
      }

      id = R.id.tvNovaRemocaoMarcaModelo;
      TextView tvNovaRemocaoMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (tvNovaRemocaoMarcaModelo == null) {
        break missingId;
      }

      id = R.id.tvNovaRemocaoPlaca;
      TextView tvNovaRemocaoPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvNovaRemocaoPlaca == null) {
        break missingId;
      }

      id = R.id.tvNovaRemocaoPorte;
      TextView tvNovaRemocaoPorte = ViewBindings.findChildViewById(rootView, id);
      if (tvNovaRemocaoPorte == null) {
        break missingId;
      }

      id = R.id.tvNovaRemocaoUFPlaca;
      TextView tvNovaRemocaoUFPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvNovaRemocaoUFPlaca == null) {
        break missingId;
      }

      // Looked up as plain View, so a view of any class carrying this id passes the check.
      id = R.id.viewSemPlaca1;
      View viewSemPlaca1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSemPlaca1 == null) {
        break missingId;
      }

      id = R.id.viewSemPlaca2;
      View viewSemPlaca2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSemPlaca2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast and passed twice, once as the
      // root and once as layNovaRemocao.
      return new ActivityNovaRemocaoBinding((ConstraintLayout) rootView, btAvancarListaInfracoes,
          cardDadosVeiculo, cardNovaRemocaoSemPlaca, cardViewMotivoRemocao, etNovaRemocaoObs,
          etPesquisaNovaRemocao, etSemPlacaMarcaModelo, guideline6, guideline65, guideline7,
          layCardViewMotivoRemocao, layCardViewMotivoRemocaoFooter, layNovaRemocao,
          layNovaRemocaoDados, layNovaRemocaoDadosCard, layNovaRemocaoDadosCardFooter,
          layNovaRemocaoSemPlaca, layNovaRemocaoSemPlacaCard, layNovaRemocaoSemPlacaCardFooter,
          layScNovaRemocao, scNovaRemocao, spMotivoRemocao, spSemPlacaCor, spSemPlacaPorte,
          textView, textView28, textView29, textView3, textView37, textView44, textView45,
          textView63, textView64, textView66, textView67, textView69, textView7, textView70,
          textView71, textView72, textView9, tvFurtoRoubo, tvIrregularidade,
          tvIrregularidadeLabel, tvNovaRemocaoAnoModelo, tvNovaRemocaoCaracteresObs,
          tvNovaRemocaoChassi, tvNovaRemocaoCor, tvNovaRemocaoMarcaModelo, tvNovaRemocaoPlaca,
          tvNovaRemocaoPorte, tvNovaRemocaoUFPlaca, viewSemPlaca1, viewSemPlaca2);
    }
    // Reached only through a break, with id holding the first failed lookup. getResourceName turns
    // it into text of the form package:id/entry, for example ending in id/cardNovaRemocaoSemPlaca
    // for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so the caller learns
    // which view the layout lacks instead of hitting a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
