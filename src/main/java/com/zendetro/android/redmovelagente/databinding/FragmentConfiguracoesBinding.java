/*
 * Holds typed references to the views of the fragment_configuracoes layout so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by its resource ID in a fixed order, stops at the first one
 * that is absent, and throws with that ID's resource name. Otherwise it hands every found view to
 * the private constructor. Every field is final and set once, and the root is exposed through
 * getRoot.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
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
 * Implements ViewBinding, whose single required method is getRoot; all other access goes through
 * the public final view fields. The constructor is private, so instances come only from bind, and
 * each instance has therefore passed every null check in bind.
 */
public final class FragmentConfiguracoesBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is the same object as layConfiguracoes, because bind passes
   * the cast rootView for both, so getRoot() == layConfiguracoes holds for any instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, this is never null once bind has returned, because bind throws
   * rather than build a binding with a missing view.
   */
  @NonNull
  public final Button btAlterarImei;

  @NonNull
  public final Button btConfigLogoff;

  @NonNull
  public final Button btConfigPrincipaisInfracoes;

  @NonNull
  public final Button btConfigTesteFirebase;

  @NonNull
  public final Button btConfigVerificarAtualizacoes;

  @NonNull
  public final Button btExcluirFotosLocais;

  @NonNull
  public final Button btLogView;

  @NonNull
  public final Button btSomAceiteChamada;

  @NonNull
  public final Button btSomCancelaAceite;

  @NonNull
  public final Button btSomDeslocamentoMotorista;

  @NonNull
  public final Button btSomGeral;

  @NonNull
  public final Button btSomSelecaoManual;

  /**
   * Card views looked up by ID just like the buttons; bind treats each as required, so if one is
   * removed from the layout, bind throws instead of leaving this field null.
   */
  @NonNull
  public final CardView cardSomAceiteChamada;

  @NonNull
  public final CardView cardSomCancelaAceite;

  @NonNull
  public final CardView cardSomDeslocamentoMotorista;

  @NonNull
  public final CardView cardSomGeral;

  @NonNull
  public final CardView cardSomSelecaoManual;

  /**
   * ConstraintLayout helper lines; they are bound and null-checked like visible widgets, so
   * deleting either ID from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline43;

  @NonNull
  public final Guideline guideline44;

  /**
   * Nested ConstraintLayouts found by ID under the root, unlike layConfiguracoes, which is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout layCardSomAceiteChamada;

  @NonNull
  public final ConstraintLayout layCardSomCancelaAceite;

  @NonNull
  public final ConstraintLayout layCardSomDeslocamentoMotorista;

  @NonNull
  public final ConstraintLayout layCardSomGeral;

  @NonNull
  public final ConstraintLayout layCardSomSelecaoManual;

  @NonNull
  public final ConstraintLayout layConfigScroll;

  /**
   * Not looked up by ID: bind fills it with rootView cast to ConstraintLayout, so it refers to the
   * same object as the private rootView field and getRoot().
   */
  @NonNull
  public final ConstraintLayout layConfiguracoes;

  /**
   * Progress bars; bind only checks that they exist, and nothing in this class sets their progress
   * or visibility.
   */
  @NonNull
  public final ProgressBar pbGerenciamentoMemoria;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final ProgressBar progressBar6;

  /**
   * This class only stores the switch references; their checked state is whatever the layout or
   * later callers give them.
   */
  @NonNull
  public final Switch swConsultaInfracoesTEM;

  @NonNull
  public final Switch swHabilitaShowcase;

  /**
   * Each field is filled in bind from the R.id constant of the same name, and that shared name is
   * how a lookup, a local, a constructor argument and a field line up.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView8;

  /**
   * Further text views matched to their R.id constants by identical names, so an ID renamed in the
   * layout must be renamed here and in bind as well.
   */
  @NonNull
  public final TextView tvConfigImei;

  @NonNull
  public final TextView tvConfigMatricula;

  @NonNull
  public final TextView tvConfigNome;

  @NonNull
  public final TextView tvConfigNroVersao;

  @NonNull
  public final TextView tvConfigOrganizacao;

  @NonNull
  public final TextView tvConfigSecaoImei;

  @NonNull
  public final TextView tvDescShowcase;

  @NonNull
  public final TextView tvEspacoDisponivel;

  @NonNull
  public final TextView tvEspacoFotos;

  @NonNull
  public final TextView tvEspacoOcupado;

  @NonNull
  public final TextView tvLabelConfigTesteFirebase;

  @NonNull
  public final TextView tvShowcase;

  @NonNull
  public final TextView tvSomAceiteChamada;

  @NonNull
  public final TextView tvSomCancelaAceite;

  @NonNull
  public final TextView tvSomDeslocamentoMotorista;

  @NonNull
  public final TextView tvSomGeral;

  @NonNull
  public final TextView tvSomSelecaoManual;

  /**
   * Takes one argument per field in declaration order and performs no checks of its own, relying
   * on bind to have rejected nulls. Adding a view means adding a field, a parameter, an assignment
   * and a lookup plus argument in bind, all in matching positions, because many adjacent
   * parameters share a type.
   */
  private FragmentConfiguracoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAlterarImei, @NonNull Button btConfigLogoff,
      @NonNull Button btConfigPrincipaisInfracoes, @NonNull Button btConfigTesteFirebase,
      @NonNull Button btConfigVerificarAtualizacoes, @NonNull Button btExcluirFotosLocais,
      @NonNull Button btLogView, @NonNull Button btSomAceiteChamada,
      @NonNull Button btSomCancelaAceite, @NonNull Button btSomDeslocamentoMotorista,
      @NonNull Button btSomGeral, @NonNull Button btSomSelecaoManual,
      @NonNull CardView cardSomAceiteChamada, @NonNull CardView cardSomCancelaAceite,
      @NonNull CardView cardSomDeslocamentoMotorista, @NonNull CardView cardSomGeral,
      @NonNull CardView cardSomSelecaoManual, @NonNull Guideline guideline43,
      @NonNull Guideline guideline44, @NonNull ConstraintLayout layCardSomAceiteChamada,
      @NonNull ConstraintLayout layCardSomCancelaAceite,
      @NonNull ConstraintLayout layCardSomDeslocamentoMotorista,
      @NonNull ConstraintLayout layCardSomGeral, @NonNull ConstraintLayout layCardSomSelecaoManual,
      @NonNull ConstraintLayout layConfigScroll, @NonNull ConstraintLayout layConfiguracoes,
      @NonNull ProgressBar pbGerenciamentoMemoria, @NonNull ProgressBar progressBar4,
      @NonNull ProgressBar progressBar5, @NonNull ProgressBar progressBar6,
      @NonNull Switch swConsultaInfracoesTEM, @NonNull Switch swHabilitaShowcase,
      @NonNull TextView textView10, @NonNull TextView textView12, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView24, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView34, @NonNull TextView textView4, @NonNull TextView textView51,
      @NonNull TextView textView52, @NonNull TextView textView55, @NonNull TextView textView56,
      @NonNull TextView textView59, @NonNull TextView textView60, @NonNull TextView textView68,
      @NonNull TextView textView73, @NonNull TextView textView8, @NonNull TextView tvConfigImei,
      @NonNull TextView tvConfigMatricula, @NonNull TextView tvConfigNome,
      @NonNull TextView tvConfigNroVersao, @NonNull TextView tvConfigOrganizacao,
      @NonNull TextView tvConfigSecaoImei, @NonNull TextView tvDescShowcase,
      @NonNull TextView tvEspacoDisponivel, @NonNull TextView tvEspacoFotos,
      @NonNull TextView tvEspacoOcupado, @NonNull TextView tvLabelConfigTesteFirebase,
      @NonNull TextView tvShowcase, @NonNull TextView tvSomAceiteChamada,
      @NonNull TextView tvSomCancelaAceite, @NonNull TextView tvSomDeslocamentoMotorista,
      @NonNull TextView tvSomGeral, @NonNull TextView tvSomSelecaoManual) {
    // Plain reference stores; the parameters are the view objects bind found in the tree, so
    // changes made through a field act on the displayed views directly.
    this.rootView = rootView;
    this.btAlterarImei = btAlterarImei;
    this.btConfigLogoff = btConfigLogoff;
    this.btConfigPrincipaisInfracoes = btConfigPrincipaisInfracoes;
    this.btConfigTesteFirebase = btConfigTesteFirebase;
    this.btConfigVerificarAtualizacoes = btConfigVerificarAtualizacoes;
    this.btExcluirFotosLocais = btExcluirFotosLocais;
    this.btLogView = btLogView;
    this.btSomAceiteChamada = btSomAceiteChamada;
    this.btSomCancelaAceite = btSomCancelaAceite;
    this.btSomDeslocamentoMotorista = btSomDeslocamentoMotorista;
    this.btSomGeral = btSomGeral;
    this.btSomSelecaoManual = btSomSelecaoManual;
    this.cardSomAceiteChamada = cardSomAceiteChamada;
    this.cardSomCancelaAceite = cardSomCancelaAceite;
    this.cardSomDeslocamentoMotorista = cardSomDeslocamentoMotorista;
    this.cardSomGeral = cardSomGeral;
    this.cardSomSelecaoManual = cardSomSelecaoManual;
    this.guideline43 = guideline43;
    this.guideline44 = guideline44;
    this.layCardSomAceiteChamada = layCardSomAceiteChamada;
    this.layCardSomCancelaAceite = layCardSomCancelaAceite;
    this.layCardSomDeslocamentoMotorista = layCardSomDeslocamentoMotorista;
    this.layCardSomGeral = layCardSomGeral;
    this.layCardSomSelecaoManual = layCardSomSelecaoManual;
    this.layConfigScroll = layConfigScroll;
    this.layConfiguracoes = layConfiguracoes;
    this.pbGerenciamentoMemoria = pbGerenciamentoMemoria;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.progressBar6 = progressBar6;
    this.swConsultaInfracoesTEM = swConsultaInfracoesTEM;
    this.swHabilitaShowcase = swHabilitaShowcase;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView24 = textView24;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView4 = textView4;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.textView68 = textView68;
    this.textView73 = textView73;
    this.textView8 = textView8;
    this.tvConfigImei = tvConfigImei;
    this.tvConfigMatricula = tvConfigMatricula;
    this.tvConfigNome = tvConfigNome;
    this.tvConfigNroVersao = tvConfigNroVersao;
    this.tvConfigOrganizacao = tvConfigOrganizacao;
    this.tvConfigSecaoImei = tvConfigSecaoImei;
    this.tvDescShowcase = tvDescShowcase;
    this.tvEspacoDisponivel = tvEspacoDisponivel;
    this.tvEspacoFotos = tvEspacoFotos;
    this.tvEspacoOcupado = tvEspacoOcupado;
    this.tvLabelConfigTesteFirebase = tvLabelConfigTesteFirebase;
    this.tvShowcase = tvShowcase;
    this.tvSomAceiteChamada = tvSomAceiteChamada;
    this.tvSomCancelaAceite = tvSomCancelaAceite;
    this.tvSomDeslocamentoMotorista = tvSomDeslocamentoMotorista;
    this.tvSomGeral = tvSomGeral;
    this.tvSomSelecaoManual = tvSomSelecaoManual;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the concrete
   * layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, LayoutInflater creates the root
   * without parent layout params and leaves it detached, for a caller that attaches it by other
   * means.
   */
  @NonNull
  public static FragmentConfiguracoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_configuracoes and binds it in one step. When attachToParent is true, parent
   * must be non-null, because parent.addView is called on it; when attachToParent is false, parent
   * may be null and only serves inflation.
   */
  @NonNull
  public static FragmentConfiguracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while still returning the inflated root instead of parent, and that root is what
    // bind needs as rootView.
    View root = inflater.inflate(R.layout.fragment_configuracoes, parent, false);
    // Attaching happens here, after inflation, so the root is added with the layout params
    // computed during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a lookup fails and bind throws, the view stays
    // attached to parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Builds a binding from an existing root without creating views, so it also serves roots
   * inflated elsewhere. rootView must be a ConstraintLayout and must contain every required ID
   * below it; otherwise a NullPointerException or ClassCastException is thrown, whichever check
   * fails first.
   */
  @NonNull
  public static FragmentConfiguracoesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as the single exit for every missing view. Each failed check breaks out
    // to the throw at the end, while full success returns from inside the block, so the code after
    // it runs only on failure. The label shares its name with the String declared after the block,
    // which Java allows because labels and variables are separate namespaces.
    missingId: {
      // id is set before each lookup and keeps that value on break, which is how the error path
      // knows which view was missing. For example, if btConfigLogoff is absent, id still equals
      // R.id.btConfigLogoff when the break fires, and that name ends up in the exception message.
      id = R.id.btAlterarImei;
      // The generic return of findChildViewById is assigned to a Button, so a view that has this
      // ID but is of another class would fail with a ClassCastException at this assignment, not
      // with the missing-view error.
      Button btAlterarImei = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent, only the earliest one in the sequence is reported.
      if (btAlterarImei == null) {
        break missingId;
      }

      id = R.id.btConfigLogoff;
      Button btConfigLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogoff == null) {
        break missingId;
      }

      id = R.id.btConfigPrincipaisInfracoes;
      Button btConfigPrincipaisInfracoes = ViewBindings.findChildViewById(rootView, id);
      if (btConfigPrincipaisInfracoes == null) {
        break missingId;
      }

      id = R.id.btConfigTesteFirebase;
      Button btConfigTesteFirebase = ViewBindings.findChildViewById(rootView, id);
      if (btConfigTesteFirebase == null) {
        break missingId;
      }

      id = R.id.btConfigVerificarAtualizacoes;
      Button btConfigVerificarAtualizacoes = ViewBindings.findChildViewById(rootView, id);
      if (btConfigVerificarAtualizacoes == null) {
        break missingId;
      }

      id = R.id.btExcluirFotosLocais;
      Button btExcluirFotosLocais = ViewBindings.findChildViewById(rootView, id);
      if (btExcluirFotosLocais == null) {
        break missingId;
      }

      id = R.id.btLogView;
      Button btLogView = ViewBindings.findChildViewById(rootView, id);
      if (btLogView == null) {
        break missingId;
      }

      id = R.id.btSomAceiteChamada;
      Button btSomAceiteChamada = ViewBindings.findChildViewById(rootView, id);
      if (btSomAceiteChamada == null) {
        break missingId;
      }

      id = R.id.btSomCancelaAceite;
      Button btSomCancelaAceite = ViewBindings.findChildViewById(rootView, id);
      if (btSomCancelaAceite == null) {
        break missingId;
      }

      id = R.id.btSomDeslocamentoMotorista;
      Button btSomDeslocamentoMotorista = ViewBindings.findChildViewById(rootView, id);
      if (btSomDeslocamentoMotorista == null) {
        break missingId;
      }

      id = R.id.btSomGeral;
      Button btSomGeral = ViewBindings.findChildViewById(rootView, id);
      if (btSomGeral == null) {
        break missingId;
      }

      id = R.id.btSomSelecaoManual;
      Button btSomSelecaoManual = ViewBindings.findChildViewById(rootView, id);
      if (btSomSelecaoManual == null) {
        break missingId;
      }

      id = R.id.cardSomAceiteChamada;
      CardView cardSomAceiteChamada = ViewBindings.findChildViewById(rootView, id);
      if (cardSomAceiteChamada == null) {
        break missingId;
      }

      id = R.id.cardSomCancelaAceite;
      CardView cardSomCancelaAceite = ViewBindings.findChildViewById(rootView, id);
      if (cardSomCancelaAceite == null) {
        break missingId;
      }

      id = R.id.cardSomDeslocamentoMotorista;
      CardView cardSomDeslocamentoMotorista = ViewBindings.findChildViewById(rootView, id);
      if (cardSomDeslocamentoMotorista == null) {
        break missingId;
      }

      id = R.id.cardSomGeral;
      CardView cardSomGeral = ViewBindings.findChildViewById(rootView, id);
      if (cardSomGeral == null) {
        break missingId;
      }

      id = R.id.cardSomSelecaoManual;
      CardView cardSomSelecaoManual = ViewBindings.findChildViewById(rootView, id);
      if (cardSomSelecaoManual == null) {
        break missingId;
      }

      id = R.id.guideline43;
      Guideline guideline43 = ViewBindings.findChildViewById(rootView, id);
      if (guideline43 == null) {
        break missingId;
      }

      id = R.id.guideline44;
      Guideline guideline44 = ViewBindings.findChildViewById(rootView, id);
      if (guideline44 == null) {
        break missingId;
      }

      id = R.id.layCardSomAceiteChamada;
      ConstraintLayout layCardSomAceiteChamada = ViewBindings.findChildViewById(rootView, id);
      if (layCardSomAceiteChamada == null) {
        break missingId;
      }

      id = R.id.layCardSomCancelaAceite;
      ConstraintLayout layCardSomCancelaAceite = ViewBindings.findChildViewById(rootView, id);
      if (layCardSomCancelaAceite == null) {
        break missingId;
      }

      id = R.id.layCardSomDeslocamentoMotorista;
      ConstraintLayout layCardSomDeslocamentoMotorista = ViewBindings.findChildViewById(rootView, id);
      if (layCardSomDeslocamentoMotorista == null) {
        break missingId;
      }

      id = R.id.layCardSomGeral;
      ConstraintLayout layCardSomGeral = ViewBindings.findChildViewById(rootView, id);
      if (layCardSomGeral == null) {
        break missingId;
      }

      id = R.id.layCardSomSelecaoManual;
      ConstraintLayout layCardSomSelecaoManual = ViewBindings.findChildViewById(rootView, id);
      if (layCardSomSelecaoManual == null) {
        break missingId;
      }

      // This is the last lookup before the root cast, so if any view up to here is missing, bind
      // throws the missing-ID exception before the cast is ever tried.
      id = R.id.layConfigScroll;
      ConstraintLayout layConfigScroll = ViewBindings.findChildViewById(rootView, id);
      if (layConfigScroll == null) {
        break missingId;
      }

      // The root itself is used as layConfiguracoes rather than searched for, so no null check is
      // needed. The cast throws ClassCastException if the root is some other view type, and that
      // happens only after every earlier lookup has succeeded.
      ConstraintLayout layConfiguracoes = (ConstraintLayout) rootView;

      // The ProgressBar, Switch and TextView lookups run after the root cast, so a missing view
      // among them is reported only when the root is a ConstraintLayout; a non-ConstraintLayout
      // root fails with ClassCastException first.
      id = R.id.pbGerenciamentoMemoria;
      ProgressBar pbGerenciamentoMemoria = ViewBindings.findChildViewById(rootView, id);
      if (pbGerenciamentoMemoria == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.swConsultaInfracoesTEM;
      Switch swConsultaInfracoesTEM = ViewBindings.findChildViewById(rootView, id);
      if (swConsultaInfracoesTEM == null) {
        break missingId;
      }

      id = R.id.swHabilitaShowcase;
      Switch swHabilitaShowcase = ViewBindings.findChildViewById(rootView, id);
      if (swHabilitaShowcase == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // From here the tv-prefixed text views follow; each local's name matches its field and
      // constructor parameter, which is how the arguments in the return line up.
      id = R.id.tvConfigImei;
      TextView tvConfigImei = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigImei == null) {
        break missingId;
      }

      id = R.id.tvConfigMatricula;
      TextView tvConfigMatricula = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigMatricula == null) {
        break missingId;
      }

      id = R.id.tvConfigNome;
      TextView tvConfigNome = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigNome == null) {
        break missingId;
      }

      id = R.id.tvConfigNroVersao;
      TextView tvConfigNroVersao = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigNroVersao == null) {
        break missingId;
      }

      id = R.id.tvConfigOrganizacao;
      TextView tvConfigOrganizacao = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigOrganizacao == null) {
        break missingId;
      }

      id = R.id.tvConfigSecaoImei;
      TextView tvConfigSecaoImei = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSecaoImei == null) {
        break missingId;
      }

      id = R.id.tvDescShowcase;
      TextView tvDescShowcase = ViewBindings.findChildViewById(rootView, id);
      if (tvDescShowcase == null) {
        break missingId;
      }

      id = R.id.tvEspacoDisponivel;
      TextView tvEspacoDisponivel = ViewBindings.findChildViewById(rootView, id);
      if (tvEspacoDisponivel == null) {
        break missingId;
      }

      id = R.id.tvEspacoFotos;
      TextView tvEspacoFotos = ViewBindings.findChildViewById(rootView, id);
      if (tvEspacoFotos == null) {
        break missingId;
      }

      id = R.id.tvEspacoOcupado;
      TextView tvEspacoOcupado = ViewBindings.findChildViewById(rootView, id);
      if (tvEspacoOcupado == null) {
        break missingId;
      }

      id = R.id.tvLabelConfigTesteFirebase;
      TextView tvLabelConfigTesteFirebase = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelConfigTesteFirebase == null) {
        break missingId;
      }

      id = R.id.tvShowcase;
      TextView tvShowcase = ViewBindings.findChildViewById(rootView, id);
      if (tvShowcase == null) {
        break missingId;
      }

      id = R.id.tvSomAceiteChamada;
      TextView tvSomAceiteChamada = ViewBindings.findChildViewById(rootView, id);
      if (tvSomAceiteChamada == null) {
        break missingId;
      }

      id = R.id.tvSomCancelaAceite;
      TextView tvSomCancelaAceite = ViewBindings.findChildViewById(rootView, id);
      if (tvSomCancelaAceite == null) {
        break missingId;
      }

      id = R.id.tvSomDeslocamentoMotorista;
      TextView tvSomDeslocamentoMotorista = ViewBindings.findChildViewById(rootView, id);
      if (tvSomDeslocamentoMotorista == null) {
        break missingId;
      }

      id = R.id.tvSomGeral;
      TextView tvSomGeral = ViewBindings.findChildViewById(rootView, id);
      if (tvSomGeral == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every required view passed its null check.
      id = R.id.tvSomSelecaoManual;
      TextView tvSomSelecaoManual = ViewBindings.findChildViewById(rootView, id);
      if (tvSomSelecaoManual == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter; the same cast already succeeded for
      // layConfiguracoes, so this one cannot fail. The argument order must match the constructor
      // exactly, because adjacent arguments of the same type would still compile if swapped.
      return new FragmentConfiguracoesBinding((ConstraintLayout) rootView, btAlterarImei,
          btConfigLogoff, btConfigPrincipaisInfracoes, btConfigTesteFirebase,
          btConfigVerificarAtualizacoes, btExcluirFotosLocais, btLogView, btSomAceiteChamada,
          btSomCancelaAceite, btSomDeslocamentoMotorista, btSomGeral, btSomSelecaoManual,
          cardSomAceiteChamada, cardSomCancelaAceite, cardSomDeslocamentoMotorista, cardSomGeral,
          cardSomSelecaoManual, guideline43, guideline44, layCardSomAceiteChamada,
          layCardSomCancelaAceite, layCardSomDeslocamentoMotorista, layCardSomGeral,
          layCardSomSelecaoManual, layConfigScroll, layConfiguracoes, pbGerenciamentoMemoria,
          progressBar4, progressBar5, progressBar6, swConsultaInfracoesTEM, swHabilitaShowcase,
          textView10, textView12, textView15, textView16, textView24, textView30, textView31,
          textView32, textView33, textView34, textView4, textView51, textView52, textView55,
          textView56, textView59, textView60, textView68, textView73, textView8, tvConfigImei,
          tvConfigMatricula, tvConfigNome, tvConfigNroVersao, tvConfigOrganizacao, tvConfigSecaoImei,
          tvDescShowcase, tvEspacoDisponivel, tvEspacoFotos, tvEspacoOcupado,
          tvLabelConfigTesteFirebase, tvShowcase, tvSomAceiteChamada, tvSomCancelaAceite,
          tvSomDeslocamentoMotorista, tvSomGeral, tvSomSelecaoManual);
    }
    // Reached only through a break, so id holds the ID of the first missing view. getResourceName
    // turns it into its full name of the form package:type/entry, which can be read in a crash log
    // where the raw integer cannot.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports the failure by throwing rather than returning null, which keeps its @NonNull
    // result; callers of either inflate method get the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
