/*
 * Runs the main menu: Play starts GameActivity, Instructions shows a dialog and Choose picks the
 * victim's face. Choosing takes two activity results in a row. The picked image's Uri goes into
 * mImageCaptureUri, and doCrop sends it to a crop app for a 100 x 100 square. The cropped bitmap
 * then lands in the static headbmp, which outlives a recreated activity and is shown again by
 * onCreate.
 */
package tomer.idunku;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main menu: play, instructions, and the choice of the victim's face.
 */
public class MainActivity extends Activity {

	/**
	 * These are the request codes that onActivityResult switches on. Crop results always come back
	 * under CROP_FROM_CAMERA, even though the picture came from the file picker.
	 */
	private static final int PICK_FROM_FILE = 1;
	private static final int CROP_FROM_CAMERA = 2;
	static Bitmap headbmp; //Face chosen for the victim, null when none
	private Uri mImageCaptureUri;
	private ImageView photo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		photo = (ImageView) findViewById(R.id.iv_photo);
		// Restores the earlier choice, since headbmp belongs to the class rather than to this
		// activity instance.
		if (headbmp != null)
			photo.setImageBitmap(headbmp);
		findViewById(R.id.playButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, GameActivity.class));
			}
		});
		findViewById(R.id.instructions).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Declared final so that the accept button's listener can dismiss this same
				// dialog.
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.setContentView(R.layout.instructionsdialog);
				dialog.setTitle("Instructions");
				dialog.findViewById(R.id.acceptbutton).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		findViewById(R.id.chooseButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or crop changes nothing, so the earlier face stays.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
			case PICK_FROM_FILE:
				// Must be stored before doCrop runs, because doCrop reads this field rather than
				// taking an argument.
				mImageCaptureUri = data.getData();
				doCrop();
				break;
			case CROP_FROM_CAMERA:
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The crop app returns the bitmap itself under "data" because return-data was
					// requested in doCrop.
					headbmp = extras.getParcelable("data");
					photo.setImageBitmap(headbmp);
				}
				break;
		}
	}

	/**
	 * Crops the picked picture with a crop app: the only one, or the one the player chooses.
	 */
	private void doCrop() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		// Asks which activities handle the crop action for images before the data Uri is set. An
		// empty list ends here with a toast, and the face does not change.
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
		if (list.size() == 0) {
			Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
			return;
		}
		intent.setData(mImageCaptureUri);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		final List<CropOption> cropOptions = new ArrayList<CropOption>();
		for (ResolveInfo res : list) {
			CropOption co = new CropOption();
			co.title = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
			co.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
			// Each option gets its own copy of the intent, so setComponent points only that copy
			// at its app.
			co.appIntent = new Intent(intent);
			co.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			cropOptions.add(co);
		}
		// With a single crop app, the chooser dialog is skipped.
		if (cropOptions.size() == 1) {
			startActivityForResult(cropOptions.get(0).appIntent, CROP_FROM_CAMERA);
			return;
		}
		ArrayAdapter<CropOption> adapter = new ArrayAdapter<CropOption>(this, R.layout.crop_selector, cropOptions) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused; only a fresh row is inflated.
				if (convertView == null)
					convertView = getLayoutInflater().inflate(R.layout.crop_selector, parent, false);
				CropOption item = getItem(position);
				((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
				((TextView) convertView.findViewById(R.id.tv_name)).setText(item.title);
				return convertView;
			}
		};
		new AlertDialog.Builder(this).setTitle("Choose Crop App").setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The clicked index matches cropOptions, because the adapter shows that list in
				// order.
				startActivityForResult(cropOptions.get(item).appIntent, CROP_FROM_CAMERA);
			}
		}).create().show();
	}
}
