package androidx.databinding;

/**
 * The app's binding component. The binding compiler normally generates it, with one getter per
 * binding adapter class that needs an instance; the app has no such adapters, so it is empty.
 */
public interface DataBindingComponent {
}
