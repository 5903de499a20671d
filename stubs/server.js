// Working replacement of the chat app's server, which can't be had: it keeps its data in memory
// and listens on this machine only. It serves, at the paths that Services.kt names:
//   user service (base_user_url) and chat service (base_chat_url): form-encoded POSTs with an
//     "action", answered with a JSON list;
//   upload (photo_url?user_id=N): the image as the request body; the stored images come back
//     over GET;
//   the Socket.IO relay: a socket connects as ?user_id=N; each "send_message" it emits is stored
//     and handed on to every socket of its recipient.
// Start: node stubs/server.js [port]  (8080 by default, 0 for any free one). It prints the port,
// then one line for each report of a user.
const http = require('http');
const { Server } = require('socket.io');

const users = []; // a user's id is its index + 1
const messages = []; // in the order sent: {user_id, send_to, message, date, deletedBy}
const images = new Map(); // path -> bytes

const now = () => new Date().toISOString().replace('T', ' ').slice(0, 19);
const userById = (id) => users[Number(id) - 1];
const publicUser = ({ password, ...user }) => user;

// A message as the app shows it: the sender's name and photo, or the peer's in a conversation row.
function messageRow(m, who, userId, sendTo) {
  return { message: m.message, date: m.date, user_id: userId, send_to: sendTo, userName: who.userName,
    thumbName: who.thumbName, imageName: who.imageName, gender: who.gender,
    registration_type: who.registration_type, faceUserName: who.faceUserName };
}

function userService(p) {
  const user = userById(p.id);
  switch (p.action) {
    case 'signup': {
      if (users.some((u) => u.userName === p.userName)) return [{ id: 0, userName: p.userName }];
      const created = { id: users.length + 1, userName: p.userName, password: p.password, email: p.email,
        registration_type: Number(p.registration_type), age: 0, gender: '', descr: '', faceUserName: '',
        thumbName: '', imageName: '', token: '' };
      users.push(created);
      return [publicUser(created)];
    }
    case 'update':
      if (!user) return [];
      Object.assign(user, { age: Number(p.age), gender: p.gender, descr: p.descr });
      return [publicUser(user)];
    case 'signin':
      return users.filter((u) => u.userName === p.userName && u.password === p.password).map(publicUser);
    case 'user':
      return user ? [publicUser(user)] : [];
    case 'users':
      return users.map(publicUser);
    case 'report':
      console.log(`report ${p.user_id} ${p.report_id}`);
      return [];
  }
  return [];
}

function chatService(p) {
  const me = Number(p.user_id);
  const seen = messages.filter((m) => (m.user_id === me || m.send_to === me) && !m.deletedBy.includes(me));
  const peerOf = (m) => (m.user_id === me ? m.send_to : m.user_id);
  switch (p.action) {
    case 'history':
      return seen.filter((m) => peerOf(m) === Number(p.send_to))
        .map((m) => messageRow(m, userById(m.user_id), m.user_id, m.send_to));
    case 'conversations': {
      const last = new Map();
      seen.forEach((m) => last.set(peerOf(m), m));
      return [...last].reverse().map(([peer, m]) => messageRow(m, userById(peer), peer, me));
    }
    case 'delete':
      seen.filter((m) => peerOf(m) === Number(p.peer)).forEach((m) => m.deletedBy.push(me));
      return [];
  }
  return [];
}

function upload(req, url, body) {
  const user = userById(url.searchParams.get('user_id'));
  if (!user) return [];
  const name = `${user.id}_${Date.now()}.jpg`;
  images.set(`/ify/images/${name}`, body);
  images.set(`/ify/images/thumbs/${name}`, body);
  user.imageName = `http://${req.headers.host}/ify/images/${name}`;
  user.thumbName = `http://${req.headers.host}/ify/images/thumbs/${name}`;
  return [publicUser(user)];
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (chunk) => chunks.push(chunk));
  req.on('end', () => {
    const url = new URL(req.url, 'http://localhost');
    const body = Buffer.concat(chunks);
    const form = Object.fromEntries(new URLSearchParams(body.toString()));
    let answer;
    if (url.pathname === '/ify/services/user.php') answer = userService(form);
    else if (url.pathname === '/ify/chat/chat.php') answer = chatService(form);
    else if (url.pathname.startsWith('/ify/services/upload.php')) answer = upload(req, url, body);
    else if (images.has(url.pathname)) {
      res.writeHead(200, { 'Content-Type': 'image/jpeg' });
      return res.end(images.get(url.pathname));
    }
    if (!answer) {
      res.writeHead(404);
      return res.end();
    }
    res.writeHead(200, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(answer));
  });
});

const io = new Server(server);
io.on('connection', (socket) => {
  const me = Number(socket.handshake.query.user_id);
  socket.join(`user${me}`);
  socket.on('send_message', (data) => {
    const sender = userById(me) || {};
    const m = { user_id: me, send_to: Number(data.send_to), message: String(data.message), date: now(), deletedBy: [] };
    messages.push(m);
    const content = { message: m.message, user_id: me, send_to: m.send_to, username: sender.userName, date: m.date,
      ThumbName: sender.thumbName, ImageName: sender.imageName };
    io.to(`user${m.send_to}`).emit('send_message', { content: JSON.stringify(content) });
  });
});

server.listen(Number(process.argv[2] ?? 8080), '127.0.0.1', () => console.log(`listening ${server.address().port}`));
