/*
 * Lists stored notifications in a RecyclerView and keeps the list current. The activity registers
 * with the ObservableNotification singleton in onCreate and reloads from NotificacionesDAO
 * whenever it is notified. It unregisters in onDestroy. Each reload queries the DAO and attaches a
 * new adapter.
 */
package mx.com.quarano.enterprise.gwater;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import mx.com.quarano.enterprise.gwater.adapter.NotificationAdapter;
import mx.com.quarano.enterprise.gwater.dao.NotificacionesDAO;
import mx.com.quarano.enterprise.gwater.databinding.ActivityNotificationBinding;
import mx.com.quarano.enterprise.gwater.model.Notificacion;
import mx.com.quarano.enterprise.gwater.observers.ObservableNotification;

public class NotificationActivity extends AppCompatActivity implements Observer {

    private List<Notificacion> notificaciones;
    private NotificacionesDAO notificacionesDAO;
    private ActivityNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering in onCreate and removing in onDestroy ties the observer to the activity's
        // whole lifetime, so notifications also arrive while it is stopped.
        ObservableNotification.getInstance().addObserver(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);

        View mainLayout = binding.getRoot();
        setContentView(mainLayout);

        // Exposes this activity to the layout's data-binding variable.
        binding.setNotificacion(this);

        setSupportActionBar(binding.toolbarNotificacion);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The DAO and the layout manager are set up on every start, before the first load uses
        // them.
        notificacionesDAO = NotificacionesDAO.obtenerInstancia(this);
        notificaciones    = new ArrayList<>();

        binding.recyclerNotificaciones.setLayoutManager(new LinearLayoutManager(this));

        cargaNotificaciones();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observable notifies on the thread that called notifyObservers, so the reload is posted
        // to the UI thread before it touches the RecyclerView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cargaNotificaciones();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ObservableNotification.getInstance().deleteObserver(this);
    }

    /**
     * Busca y recarga notificaciones
     */
    private void cargaNotificaciones() {
        // The returned list replaces the field, and a new adapter is attached each time instead of
        // notifying the old one.
        notificaciones  = notificacionesDAO.selectNotificaciones();
        NotificationAdapter adapter = new NotificationAdapter(notificaciones,this);
        binding.recyclerNotificaciones.setAdapter(adapter);
    }
}
