package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads the serialized SincronizacionResponse sent by the server. Only the classes such a response
 * holds are resolved (its own com.norlania entities, their ArrayLists and the Long ids); any other
 * class in the stream is refused before it is loaded.
 */
public class SincronizacionObjectInputStream extends ObjectInputStream {

    public SincronizacionObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        String name = desc.getName();
        if (!name.startsWith("com.norlania.") && !name.equals("java.util.ArrayList")
                && !name.equals("java.lang.Long") && !name.equals("java.lang.Number")) {
            throw new InvalidClassException(name, "Clase no permitida en la sincronizacion");
        }
        return super.resolveClass(desc);
    }
}
