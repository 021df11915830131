package backend;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.net.BindException;
import java.util.Properties;

/**
 * Stands in for the maker's MQTT broker, which {@code mqtt/info} names to the app: a served broker
 * (Moquette) on the backend's host at the {@code senses.mqtt.port} setting's port (1883 unless set). It
 * routes what the app and stations publish to their subscribers, in memory, for any login.
 */
final class Broker {
    private static boolean tried;

    private Broker() {
    }

    /** The port that the broker listens on, and that {@code mqtt/info} names. */
    static int port() {
        return Integer.getInteger("senses.mqtt.port", 1883);
    }

    /** Starts it once a JVM; a port already in use (another run) is told, and that run's broker serves. */
    static synchronized void start(String host) {
        if (tried) return;
        tried = true;
        Properties props = new Properties();
        props.setProperty(BrokerConstants.HOST_PROPERTY_NAME, host);
        props.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port()));
        props.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        props.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        props.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        props.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
        Server server = new Server();
        try {
            server.startServer(new MemoryConfig(props));
            Runtime.getRuntime().addShutdownHook(new Thread(server::stopServer));
            System.out.println("[backend] the MQTT broker stand-in answers on " + host + ":" + port());
        } catch (Exception e) {
            if (!(e.getCause() instanceof BindException)) throw new IllegalStateException("MQTT broker could not start", e);
            System.out.println("[backend] " + host + ":" + port() + " is in use (another run?): "
                    + "the app's MQTT client talks to whatever answers there");
            server.stopServer();
        }
    }
}
