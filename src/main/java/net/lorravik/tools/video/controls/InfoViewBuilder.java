/*
 * Fills a caller-supplied panel with a banner image, icon, title and text read from a data.js file
 * in an item's source directory, and shows it. Call createView first, then the setters, because
 * the id-based setters look up views inside that panel and do nothing without it. productInfoModel
 * then loads and parses the file and calls bindViews, which binds whatever views were set. The
 * close button runs dismiss, which clears the views and recycles the bitmaps. The click button
 * posts action 1 and passes the stored item's fields on.
 */
package net.lorravik.tools.video.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.lorravik.tools.video.VideoInfoModel;

import org.json.JSONObject;

public class InfoViewBuilder implements View.OnClickListener{

	
	Context context;
	private Bitmap mainBitmap;
	private Bitmap iconBitmap;
	private ImageView iconImageView;
	private TextView titleView;
	private TextView textView;
	private ImageButton clickButton;
	private ImageButton closeButton;
	private ImageView mainImageView;
	private ViewGroup parentView;
	/**
	 * Directory ending in "source/". The file names in infoModel are appended to it to open the
	 * image files.
	 */
	private String baseDir;
	private VideoInfoModel infoModel;
	net.lorravik.tools.video.h videoItem;
	
	public InfoViewBuilder(Context context) {
		this.context = context;
		infoModel = new VideoInfoModel();
	}
	
	/**
	 * Binds only the views that were set and leaves the others alone, then makes the panel visible
	 * on top of its siblings and posts action 8.
	 */
	private void bindViews(){
		try{
			if (mainImageView != null && !net.lorravik.tools.b.b.b.e.a(infoModel.banner)){
				// The decode result is checked before use, so an unreadable image keeps the view
				// as it was, with no exception.
				mainBitmap = BitmapFactory.decodeFile(baseDir + infoModel.banner);
				if (mainBitmap != null) {
					mainImageView.setImageBitmap(mainBitmap);
				}
			}
			
			if(iconImageView != null && !net.lorravik.tools.b.b.b.e.a(infoModel.siu)){
				iconBitmap = BitmapFactory.decodeFile(baseDir + infoModel.siu);
				if (iconBitmap != null) {
					iconImageView.setImageBitmap(iconBitmap);
				}
			}

			if (titleView != null && !net.lorravik.tools.b.b.b.e.a(infoModel.name)){
				titleView.setText(infoModel.name);
			}
			
			if (textView != null && !net.lorravik.tools.b.b.b.e.a(infoModel.adText)){
				textView.setText(infoModel.adText);
			}
			
			
			if (clickButton !=null){
				clickButton.setOnClickListener(this);
			}
			
			if (closeButton !=null){
				closeButton.setOnClickListener(this);
			}
			
			if (parentView != null) {
				parentView.bringToFront();
				parentView.setVisibility(View.VISIBLE);
				postAction(8);
			}
			
		} catch (Exception e1){
			e1.printStackTrace();
		}
	}
	
	/**
	 * Nulls each field after recycling, so a second call, such as another dismiss, does not
	 * recycle the same bitmap twice.
	 */
	private void recycleBitmaps(){
		try{
			if (mainBitmap != null) {
				mainBitmap.recycle();
				mainBitmap = null;
			}

			if (iconBitmap != null) {
				iconBitmap.recycle();
				iconBitmap = null;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Wraps the action code and this builder in a d and passes it on; the click path uses 1 and
	 * showing the panel uses 8.
	 */
	protected void postAction(int action) {
		net.lorravik.tools.b.c.a_2.a(new d(this, action));
	}
	
	/**
	 * Must come before the id-based setters, which search for their views inside this panel.
	 */
	public InfoViewBuilder createView(ViewGroup infoView){
		parentView = infoView;
		return this;
	}
	
	public void dismiss(){
		try{
			// Detaches the bitmaps from the image views before recycleBitmaps runs, because
			// drawing a recycled bitmap throws.
			if (mainImageView != null){
				mainImageView.setImageBitmap(null);
				mainImageView.setVisibility(View.GONE);
			}
			
			if (iconImageView != null){
				iconImageView.setImageBitmap(null);
			}
			
			if (titleView != null){
				titleView.setText(null);
			}
			
			if (textView != null){
				textView.setText(null);
			}
			
			recycleBitmaps();
			
			if (parentView != null){
				parentView.setVisibility(View.GONE);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Compared by identity, so only the exact buttons given to the setters trigger these
		// branches.
		if (closeButton != null && v == closeButton){
			dismiss();
		}
		
		if (clickButton != null && v == clickButton){
			postAction(1);

			// Reads videoItem without a null check, so productInfoModel must have been given a
			// non-null item first.
			net.lorravik.tools.video.h vi = videoItem;
			net.lorravik.tools.st.i.a(context, vi.a, vi.d, vi.e, vi.b_3, vi.c, vi.h, vi.f, vi.g, 3, null);
		}
	}
	
	/**
	 * Stores the item, reads data.js from its source directory, fills infoModel and binds the
	 * views. A null item leaves everything unchanged.
	 */
	public void productInfoModel(net.lorravik.tools.video.h vt){
		try{
			String str = null;
			videoItem = vt;
			if(videoItem != null){
				baseDir = videoItem.m + File.separator + "source/";
				
				File doubleFile = new File(baseDir + "data.js");
				FileInputStream dataIntput = null;
				try {
					dataIntput = new FileInputStream(doubleFile);
				}catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				
				try {
					str = net.lorravik.tools.d.a.g.a(dataIntput);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
				// Files of 16 characters or fewer are skipped, so infoModel keeps its earlier
				// values, but bindViews still runs.
				if(!net.lorravik.tools.b.b.b.e.a(str) && str.length()>16){
					// Strips the wrapper around the JSON: "YM.EXPORTS.start({...});" becomes
					// "{...}" before parsing.
					JSONObject object = net.lorravik.tools.b.b.b.b.a(str.replace("YM.EXPORTS.start(", "").replace(");", ""));
					infoModel.parserData(object);
				}
				
				bindViews();
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing if createView has not been called, and still returns this so the chain goes on.
	 */
	public InfoViewBuilder setClickBtn(int buttonid) {
		if (parentView != null){
			clickButton = (ImageButton)parentView.findViewById(buttonid);
		}
		return this;
	}

	/**
	 * Takes the button itself, so it works whether or not createView has been called.
	 */
	public InfoViewBuilder setClickBtn(ImageButton backbutton) {
		clickButton = backbutton;
		return this;
	}

	public InfoViewBuilder setCloseBtn(int buttonid) {
		if (parentView != null) {
			closeButton = (ImageButton)parentView.findViewById(buttonid);
		}
		return this;
	}

	public InfoViewBuilder setIconImage(int imageView){
		if (parentView != null){
			iconImageView = (ImageView)parentView.findViewById(imageView);
		}
		return this;
	}

	public InfoViewBuilder setIconImage(ImageView imageView){
		iconImageView = imageView;
		return this;
	}
	
	public InfoViewBuilder setMainImageView(int imageView) {
		if (parentView != null){
			mainImageView = (ImageView)parentView.findViewById(imageView);
			if (mainImageView == null){
				
			}
		}
		return this;
	}

	public InfoViewBuilder setMainImageView(ImageView imageView) {
		mainImageView = imageView;
		return this;
	}
	
	public InfoViewBuilder setTextView(int textField) {
		if (parentView != null){
			textView = (TextView)parentView.findViewById(textField);
		}
		return this;
	}
	
	public InfoViewBuilder setTextView(TextView textField) {
		textView = textField;
		return this;
	}
	
	public InfoViewBuilder setTitleView(int textField){
		if (parentView != null){
			titleView = (TextView)parentView.findViewById(textField);
		}
		return this;
	}

	public InfoViewBuilder setTitleView(TextView textField){
		titleView = textField;
		return this;
	}


	
}
