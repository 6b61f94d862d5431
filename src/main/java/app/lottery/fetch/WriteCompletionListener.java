/*
 * Counts down successful write tasks for one upload. When the shared WriteCounter reaches zero, it
 * marks that upload's FL document uploadComplete, the field the fetch query filters on. A failed
 * write is only logged and never decrements the count, so after any failure the count stays above
 * zero and the flag is not set.
 */
package app.lottery.fetch;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class WriteCompletionListener implements OnCompleteListener<Void> {

    public final FirebaseFirestore firestore;
    public final WriteCounter counter;
    public final String documentId;

    public WriteCompletionListener(WriteCounter counter, FirebaseFirestore firestore, String documentId) {
        this.counter = counter;
        this.firestore = firestore;
        this.documentId = documentId;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // For example, with pendingWrites starting at 3, the third success takes it from 1 to
            // 0 and triggers the update; decrementAndGet is atomic, so only one caller sees 0.
            if (this.counter.pendingWrites.decrementAndGet() == 0) {
                Log.d("FirestoreWriteHandler", "All writes completed successfully. Setting uploadComplete to TRUE");
                // Update the upload document's uploadComplete field, requiring the document to exist
                DocumentReference documentRef = this.firestore.collection("FL").document(this.documentId);
                documentRef.update("uploadComplete", true);
            }
        } else {
            Log.d("FirestoreWriteHandler", "write task was NOT successful." + task.getException());
        }
    }
}
