// Stand-in for the androidx.databinding runtime (databinding-runtime, not served here): the
// component the binding compiler would generate for instance binding adapters. The app has none,
// so it has no members and the default component is null.
package androidx.databinding;

public interface DataBindingComponent {
}
