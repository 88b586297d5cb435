/*
 * Stand-in for the shrunk name of the support library's DialogFragment: hands each call on to
 * android.support.v4.app.DialogFragment of support 28, and each of its callbacks to the short name.
 */
package android.support.v4.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        a(context);
    }

    public void a(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        e();
    }

    public void e() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        u();
    }

    public void u() {
        super.onResume();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle j() {
        return getArguments();
    }

    public Context l() {
        return getContext();
    }

    public void b() {
        dismiss();
    }

    public Dialog c() {
        return getDialog();
    }

    public n o() {
        return new n(getChildFragmentManager());
    }
}
