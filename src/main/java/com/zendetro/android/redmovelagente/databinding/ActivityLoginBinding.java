/*
 * Binds the activity_login layout to typed fields: a button, three TextInputEditText fields with
 * their three TextInputLayout wrappers, six guidelines, an image, a text view and the root
 * ConstraintLayout. Callers obtain a binding by inflating through inflate or by passing an
 * existing root to bind. bind checks each required ID in declaration order and calls the private
 * constructor only when all of them resolve. Because every field is final and non-null, the
 * binding can be held for the life of the root view without rechecking.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zendetro.android.redmovelagente.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the login layout; bind stores the same object in layLogin.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btEntrar;

  /**
   * The edit text and its TextInputLayout are bound as separate fields, and bind requires each of
   * the two IDs.
   */
  @NonNull
  public final TextInputEditText etMatricula;

  @NonNull
  public final TextInputEditText etOrganizacao;

  @NonNull
  public final TextInputEditText etSenha;

  /**
   * Each guideline is required like any other view; dropping one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline41;

  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final ImageView ivLogoLogin;

  /**
   * The root view itself, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout layLogin;

  @NonNull
  public final TextInputLayout tilMatricula;

  @NonNull
  public final TextInputLayout tilOrganizacao;

  @NonNull
  public final TextInputLayout tilSenha;

  @NonNull
  public final TextView tvVersao;

  /**
   * Private; bind is its only caller, so no field can be null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btEntrar,
      @NonNull TextInputEditText etMatricula, @NonNull TextInputEditText etOrganizacao,
      @NonNull TextInputEditText etSenha, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline41,
      @NonNull Guideline guideline42, @NonNull Guideline guideline45,
      @NonNull ImageView ivLogoLogin, @NonNull ConstraintLayout layLogin,
      @NonNull TextInputLayout tilMatricula, @NonNull TextInputLayout tilOrganizacao,
      @NonNull TextInputLayout tilSenha, @NonNull TextView tvVersao) {
    this.rootView = rootView;
    this.btEntrar = btEntrar;
    this.etMatricula = etMatricula;
    this.etOrganizacao = etOrganizacao;
    this.etSenha = etSenha;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline41 = guideline41;
    this.guideline42 = guideline42;
    this.guideline45 = guideline45;
    this.ivLogoLogin = ivLogoLogin;
    this.layLogin = layLogin;
    this.tilMatricula = tilMatricula;
    this.tilOrganizacao = tilOrganizacao;
    this.tilSenha = tilSenha;
    this.tvVersao = tvVersao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than View, so layout-specific calls need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself. When attachToParent is true, addView below
    // attaches it, and a null parent then causes NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the failure path can name it.
    int id;
    // A break from any lookup skips the return and falls through to the throw, so either every
    // view is found or the method throws.
    missingId: {
      id = R.id.btEntrar;
      // findChildViewById searches beneath rootView. The assignment casts the result, so a view of
      // the wrong class throws ClassCastException rather than yielding null.
      Button btEntrar = ViewBindings.findChildViewById(rootView, id);
      if (btEntrar == null) {
        break missingId;
      }

      id = R.id.etMatricula;
      // The view under this ID must be a Material TextInputEditText or a subclass; a plain
      // EditText would fail the cast.
      TextInputEditText etMatricula = ViewBindings.findChildViewById(rootView, id);
      if (etMatricula == null) {
        break missingId;
      }

      id = R.id.etOrganizacao;
      TextInputEditText etOrganizacao = ViewBindings.findChildViewById(rootView, id);
      if (etOrganizacao == null) {
        break missingId;
      }

      id = R.id.etSenha;
      TextInputEditText etSenha = ViewBindings.findChildViewById(rootView, id);
      if (etSenha == null) {
        break missingId;
      }

      // Unlike the numbered guidelines, this one has the bare ID name, and bind requires it all
      // the same.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline41;
      Guideline guideline41 = ViewBindings.findChildViewById(rootView, id);
      if (guideline41 == null) {
        break missingId;
      }

      id = R.id.guideline42;
      Guideline guideline42 = ViewBindings.findChildViewById(rootView, id);
      if (guideline42 == null) {
        break missingId;
      }

      id = R.id.guideline45;
      Guideline guideline45 = ViewBindings.findChildViewById(rootView, id);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.ivLogoLogin;
      ImageView ivLogoLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLogin == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root class throws ClassCastException
      // here, before the TextInputLayout lookups.
      ConstraintLayout layLogin = (ConstraintLayout) rootView;

      id = R.id.tilMatricula;
      // The view under this ID must be a TextInputLayout or a subclass for the cast to succeed.
      TextInputLayout tilMatricula = ViewBindings.findChildViewById(rootView, id);
      if (tilMatricula == null) {
        break missingId;
      }

      id = R.id.tilOrganizacao;
      TextInputLayout tilOrganizacao = ViewBindings.findChildViewById(rootView, id);
      if (tilOrganizacao == null) {
        break missingId;
      }

      id = R.id.tilSenha;
      TextInputLayout tilSenha = ViewBindings.findChildViewById(rootView, id);
      if (tilSenha == null) {
        break missingId;
      }

      id = R.id.tvVersao;
      TextView tvVersao = ViewBindings.findChildViewById(rootView, id);
      if (tvVersao == null) {
        break missingId;
      }

      // All lookups passed; rootView fills both the root and layLogin.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btEntrar, etMatricula,
          etOrganizacao, etSenha, guideline, guideline2, guideline3, guideline41, guideline42,
          guideline45, ivLogoLogin, layLogin, tilMatricula, tilOrganizacao, tilSenha, tvVersao);
    }
    // Converts the numeric ID into its resource name, such as
    // "com.zendetro.android.redmovelagente:id/etSenha".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named. If tilSenha and tvVersao are both
    // absent, the break happens at tilSenha, so tvVersao is never searched and is not mentioned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
