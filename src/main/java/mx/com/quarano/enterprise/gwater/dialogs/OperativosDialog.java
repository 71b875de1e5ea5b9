/*
 * Lets the user pick an "operativo" from the names read through OpcionesDAO and switches the
 * shared SessionBean between a paused state holding that name and normal work. A pick marks the
 * session paused and, unless OperativoHelper.generaTicketOperativo returns true, starts
 * OperativosService, tells the callback onPuase and closes; a true result reverts the session and
 * shows a toast. The continue button stops the service, calls onContinue and clears the pause.
 * Each time the dialog is built, it shows the pause panel or the list according to
 * session.getOnPause and calls the matching callback right away.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.OperativoCallback;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.helper.OperativoHelper;
import mx.com.quarano.enterprise.gwater.services.OperativosService;

public class OperativosDialog extends DialogFragment {

    private static final String TAG = OperativosDialog.class.getSimpleName();

    private Context context;
    private SessionBean session;
    /**
     * Two panels of one layout; showOperativos and showPauseLayout keep exactly one visible.
     */
    private View viewContent, viewPause;

    /**
     * Told of every pause or continue, including once each time the dialog is built.
     */
    private OperativoCallback callback;

    private ImageView imgClose;
    private ListView listOperativos;
    private TextView txtMessage;
    private Button btnContinuar;

    private OpcionesDAO opcionesDAO;

    /**
     * Context, session and callback are set through this factory; a rebuilt dialog fills them in
     * onCreateDialog.
     */
    public static OperativosDialog getInstance(Context context, SessionBean sessionBean, OperativoCallback callback) {
        OperativosDialog dialog = new OperativosDialog();
        dialog.setContext(context);
        dialog.setSession(sessionBean);
        dialog.setCallback(callback);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog that the system rebuilt (after a rotation) has none of the factory's values: it
        // takes them from its activity, and its padlock callback does nothing, since the
        // dashboard checks the pause again when it resumes.
        if (context == null) context = getActivity();
        if (session == null) session = (SessionBean) getActivity().getApplication();
        if (callback == null) callback = new OperativoCallback() {
            @Override
            public void onContinue() {
            }

            @Override
            public void onPuase() {
            }
        };

        // By this point context, session and callback are non-null, either from the factory or
        // from the fallbacks above.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.alertOperativoDialog);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_operativos, null);

        builder.setView(view);

        viewContent = view.findViewById(R.id.dialog_content);
        viewPause = view.findViewById(R.id.dialog_pause);

        listOperativos = view.findViewById(R.id.list_operativos);
        imgClose = view.findViewById(R.id.dialog_close);
        txtMessage = view.findViewById(R.id.operativo_message_pause);
        btnContinuar = view.findViewById(R.id.btn_continuar);

        opcionesDAO = OpcionesDAO.obtenerInstancia(context);

        setListado();

        setEventos();

        // The pause message fills the saved operativo name into the operativo_pause string.
        if (session.getOnPause()) {
            showPauseLayout();
            txtMessage.setText(getString(R.string.operativo_pause, session.getOperativo()));
            callback.onPuase();
        } else {
            showOperativos();
            callback.onContinue();
        }

        return builder.create();
    }

    /**
     * Each row shows one name in the list_content view of list_item_operativo; a tap reads that
     * name back from the adapter.
     */
    public void setListado() {

        List<String> listaOperativas = opcionesDAO.selectNombresOperativas();

        ArrayAdapter<String> adapterOperativas = new ArrayAdapter<String>(context, R.layout.list_item_operativo, R.id.list_content, listaOperativas);

        listOperativos.setAdapter(adapterOperativas);

        listOperativos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String operativo = (String) listOperativos.getItemAtPosition(position);
                // The session already holds the chosen name before OperativoHelper is built from
                // it.
                session.setOnPause(true);
                session.setOperativo(operativo);

                OperativoHelper helper = new OperativoHelper(context, session);

                boolean generaTicket = helper.generaTicketOperativo();

                // True undoes the pause and leaves the dialog open on the list; false starts the
                // pause service, notifies the callback and dismisses.
                if (generaTicket) {
                    cancelaPausa();
                } else {
                    showPauseLayout();
                    iniciaServicio();
                    callback.onPuase();
                    txtMessage.setText(getString(R.string.operativo_pause, session.getOperativo()));
                    getDialog().dismiss();
                }

            }
        });
    }

    private void cancelaPausa() {
        session.setOnPause(false);
        session.setOperativo(null);
        Toast.makeText(context, "Información faltante para la pausa", Toast.LENGTH_SHORT).show();
    }

    /**
     * Start and stop use the same explicit intent to OperativosService, so the continue button
     * stops the service a pick started.
     */
    private void iniciaServicio() {
        Intent intent = new Intent(context, OperativosService.class);
        context.startService(intent);
    }

    private void detenerServicio() {
        Intent intent = new Intent(context, OperativosService.class);
        context.stopService(intent);
    }

    public void setEventos(){

        // Closing only dismisses; the session's pause state and the service stay as they are.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // The callback's onContinue runs before the session is cleared, so it still sees the
        // paused state and operativo name.
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detenerServicio();
                showOperativos();
                getDialog().dismiss();
                callback.onContinue();
                session.setOnPause(false);
                session.setOperativo(null);
            }
        });

    }

    private void showOperativos() {
        viewPause.setVisibility(View.GONE);
        viewContent.setVisibility(View.VISIBLE);
    }

    private void showPauseLayout() {
        viewContent.setVisibility(View.GONE);
        viewPause.setVisibility(View.VISIBLE);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public void setCallback(OperativoCallback callback) {
        this.callback = callback;
    }
}
